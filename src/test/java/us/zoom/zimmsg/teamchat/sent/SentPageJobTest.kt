package us.zoom.zimmsg.teamchat.sent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.settledScreen
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.zimmsg.chats.IMThreadsFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.MMContentMessageAnchorInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/**
 * Team chat's Sent page: the messages I sent are listed (not the ones I got); a tap opens the chat at that message;
 * "View more" at the end of the list adds the older page.
 */
@RunWith(RobolectricTestRunner::class)
class SentPageJobTest {

    /** The stand-in's sessions outlive the test (one JVM for all tests): its messages go again. */
    @After
    fun removeMessages() {
        MessengerModule.getInstance().zoomMessenger!!.getSessionById("bo@local")?.run {
            deleteMessage("s1"); deleteMessage("r1")
            for (i in 0 until 25) deleteMessage("p$i")
        }
    }

    @Test
    fun mySentMessagesAreListedAndATapOpensTheChat() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.setEnableDedicatedSentMessage(true)
        messenger.addBuddy(ZoomBuddy("bo@local", "Bo Chen"))
        val session = messenger.getSessionById("bo@local")!!
        val time = System.currentTimeMillis() - 60_000
        session.addMessage(ZoomMessage("s1", messenger.myself.jid, "Slides are ready", time), true)
        session.addMessage(ZoomMessage("r1", "bo@local", "Thanks", time + 1000), false)

        val activity = openSentPage()

        val row = activity.settledScreen().find { it is TextView && it.text.toString() == "Slides are ready" }
        assertNotNull(row)
        // A message of today shows its time of day (not near midnight, when it may be yesterday's).
        if (TimeFormatUtils.isToday(time)) {
            assertNotNull(activity.settledScreen().find { it is TextView && it.text.toString() == TimeFormatUtils.formatShortTime(time) })
        }
        assertEquals(null, activity.settledScreen().find { it is TextView && it.text.toString() == "Thanks" })

        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        activity.settledScreen()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(IMThreadsFragment::class.java.name, started.getStringExtra("fragmentClass"))
        val anchor = started.getBundleExtra("fragmentArguments")!!.getSerializable("anchorMsg") as MMContentMessageAnchorInfo
        assertEquals("s1", anchor.msgGuid)
    }

    @Test
    fun viewMoreAtTheEndOfTheListAddsTheOlderPage() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.setEnableDedicatedSentMessage(true)
        // The engine stand-in outlives each test (one JVM): start from no message of mine, as other tests send some.
        for (id in messenger.chatSessionIds) messenger.getSessionById(id)?.let { s ->
            for (i in s.messageCount - 1 downTo 0) s.getMessageAt(i)?.takeIf { it.senderID == messenger.myself.jid }?.let { s.deleteMessage(it.messageID) }
        }
        messenger.addBuddy(ZoomBuddy("bo@local", "Bo Chen"))
        val session = messenger.getSessionById("bo@local")!!
        val time = System.currentTimeMillis() - 100_000
        for (i in 0 until 25) session.addMessage(ZoomMessage("p$i", messenger.myself.jid, "note $i", time + i * 1000), true)

        val activity = openSentPage()
        val list = activity.settledScreen().find { it is RecyclerView } as RecyclerView
        fun at(position: Int): View = list.scrollToPosition(position).let { activity.settledScreen() }
        fun View.shows(text: String) = find { it is TextView && it.text.toString() == text } != null
        // The first page holds the newest twenty, oldest first (note 5 to note 24), and "View more" below them.
        assertTrue(at(0).shows("note 5"))
        assertFalse(at(0).shows("note 4"))
        val rows = list.adapter!!.itemCount
        at(rows - 1).find { it is TextView && it.text.toString() == "View more" }!!.performClick()

        // The older page comes in above them (note 0 to note 4), once the list's differ (on its own thread) placed it.
        repeat(50) { if (list.adapter!!.itemCount == rows) { Thread.sleep(20); activity.settledScreen() } }
        assertTrue(at(0).shows("note 0"))
        // That was the last page: the footer says so.
        assertTrue(at(list.adapter!!.itemCount - 1).shows("No more messages"))
    }

    private fun openSentPage(): android.app.Activity {
        val page = SentFragmentFactory().createFragment(null, null)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", page.javaClass.name).putExtra("fragmentArguments", Bundle())
        return Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
