package us.zoom.zimmsg.reminder

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.reminders.IMRemindersFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

/** The Reminders page: a long press on a reminder opens the remind-me sheet; a time picked there moves the reminder. */
@RunWith(RobolectricTestRunner::class)
class RemindMeSheetJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun forgetTheReminder() {
        messenger.reminderMgr.removeReminder("kim@local", TIME)
        messenger.deleteSession("kim@local")
    }

    @Test
    fun aTimePickedInTheSheetMovesTheReminder() {
        messenger.addBuddy(ZoomBuddy("kim@local", "Kim Lee"))
        messenger.getSessionById("kim@local")!!.addMessage(ZoomMessage("km1", "kim@local", "Send the slides", TIME), false)
        messenger.reminderMgr.setReminder("kim@local", TIME, 1200, "")

        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMRemindersFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        val list = page.window.decorView.laidOut().find { it is RecyclerView && it.adapter is MMRemindersAdapter } as RecyclerView
        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = page.supportFragmentManager.findFragmentByTag("RemindMeSheetFragment") as RemindMeSheetFragment
        val threeHours = sheet.dialog!!.window!!.decorView.laidOut().find { it is TextView && it.text.toString() == "In 3 hours" }!!
        generateSequence(threeHours) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val due = messenger.reminderMgr.getReminder("kim@local", TIME)!!.timeout
        assertEquals((System.currentTimeMillis() / 1000 + 3 * 3600).toDouble(), due.toDouble(), 60.0)
    }

    private fun View.laidOut(): View {
        val exactly = View.MeasureSpec.EXACTLY
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
            layout(0, 0, 1080, 1920)
        }
        return this
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    private companion object {
        const val TIME = 5000L
    }
}
