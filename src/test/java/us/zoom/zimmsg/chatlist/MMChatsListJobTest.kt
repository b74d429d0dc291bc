package us.zoom.zimmsg.chatlist

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** The team chat tab's page while the new team chat is off: every chat in one list, and a tap opens it. */
@RunWith(RobolectricTestRunner::class)
class MMChatsListJobTest {

    @Test
    fun theListShowsEveryChatAndATapOpensIt() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("bo@local", "Bo Chen"))
        messenger.getSessionById("bo@local")!!
            .addMessage(ZoomMessage("m1", "bo@local", "Notes are up", System.currentTimeMillis()), false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMChatsListFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val list = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = list.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }

        val row = root.find { it is TextView && it.text.toString() == "Notes are up" }!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val opened = shadowOf(list).nextStartedActivity
        assertEquals(MMChatActivity::class.java.name, opened.component!!.className)
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
