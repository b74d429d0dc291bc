package us.zoom.zimmsg.chatlist

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import us.zoom.zimmsg.chatlist.panel.MMCLPanelAdapter
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** The chat list's panel shows its pages, and a tap on one opens that page. */
@RunWith(RobolectricTestRunner::class)
class MMCLPanelJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun forgetTheChannel() {
        messenger.deleteSession("standup@local")
    }

    @Test
    fun thePanelShowsItsPagesAndATapOpensOne() {
        val (list, root) = openChatList()

        assertNotNull(root.find { it is TextView && it.text.toString() == "Mentions" })
        val bookmarks = root.find { it is TextView && it.text.toString() == "Bookmarks" }!!
        generateSequence(bookmarks) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

        val opened = shadowOf(list).nextStartedActivity
        assertEquals(IMBookmarkFragment::class.java.name, opened.getStringExtra("fragmentClass"))
    }

    /** An unread message that mentions the user adds to the count on Mentions, which moves to the front of the panel. */
    @Test
    fun anUnreadMentionShowsOnMentions() {
        val before = mentionsBadge()
        messenger.addGroup(ZoomGroup("standup@local", true).apply { groupName = "Standup" })
        val session = messenger.getSessionById("standup@local")!!
        session.addMessage(ZoomMessage("s1", "ann@local", "Morning all", 1000L), false)
        session.addMessage(ZoomMessage("s2", "ann@local", "Can you take the notes?", 2000L).apply { isMessageAtMe = true }, false)

        assertEquals(before + 1, mentionsBadge())
        val panel = openChatList().second.find { it is RecyclerView && it.adapter is MMCLPanelAdapter } as RecyclerView
        assertEquals("Mentions", panel.getChildAt(0).findViewById<TextView>(R.id.txtOptName)!!.text.toString())

        // A count past 99 shows capped.
        for (i in 3..102) session.addMessage(ZoomMessage("s$i", "ann@local", "And $i?", 2000L + i).apply { isMessageAtMe = true }, false)
        assertEquals("99+", mentionsBubble().text.toString())
    }

    /** The count on the panel's Mentions (0 when it shows none); other tests may leave mentions unread. */
    private fun mentionsBadge(): Int {
        val badge = mentionsBubble()
        return if (badge.visibility == View.VISIBLE) badge.text.toString().toInt() else 0
    }

    private fun mentionsBubble(): TextView {
        val name = openChatList().second.find { it is TextView && it.id == R.id.txtOptName && it.text.toString() == "Mentions" }!!
        return (name.parent as View).findViewById<TextView>(R.id.txtOptNoteBubble)!!
    }

    private fun openChatList(): Pair<SimpleActivity, View> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", MMChatsListFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val list = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return list to list.window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
