package us.zoom.zimmsg.chats

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.tapMenuEntry
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMCommentActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Team chat threads: a message's "Reply" opens its thread, and a reply sent there shows in it. */
@RunWith(RobolectricTestRunner::class)
class TeamChatThreadJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    /** The stand-in's sessions outlive the test (one JVM for all tests): the chat goes again. */
    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("dan@local")
        messenger.deleteSession("review@local")
    }

    @Test
    fun aReplyInAMessagesThreadShowsInTheThread() {
        messenger.addBuddy(ZoomBuddy("dan@local", "Dan Ito"))
        messenger.getSessionById("dan@local")!!
            .addMessage(ZoomMessage("q1", "dan@local", "Ship it today?", System.currentTimeMillis() - 1000), false)
        val chat = openChat("Dan Ito")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        list.getChildAt(0).performLongClick()
        chat.tapMenuEntry(chat.getString(R.string.zm_lbl_add_reply_88133))
        val thread = Robolectric.buildActivity(MMCommentActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        thread.screen().send("Yes, after lunch")

        assertTrue(thread.screen().texts().any { it.endsWith("Ship it today?") })
        assertTrue(thread.screen().texts().any { it.endsWith("Yes, after lunch") })
        val reply = messenger.getSessionById("dan@local")!!.getLastMessage()!!
        assertEquals("Yes, after lunch", reply.body.toString())
        assertTrue(reply.isComment)
    }

    /** The owner of a channel may delete its members' messages, and still follows a member's thread from its menu. */
    @Test
    fun aChannelOwnerFollowsAMembersThread() {
        followFromTheMenu(ZoomMessage("r1", "dan@local", "Mockups are up", System.currentTimeMillis() - 1000))
    }

    /** The same for a member's message with a block of files. */
    @Test
    fun aChannelOwnerFollowsAFileBlockThread() {
        followFromTheMenu(ZoomMessage("r2", "dan@local", "mockups.pdf", System.currentTimeMillis() - 1000, 76))
    }

    private fun followFromTheMenu(message: ZoomMessage) {
        val me = messenger.myself!!.jid
        messenger.addGroup(ZoomGroup("review@local", true).apply { groupName = "Design review"; setMyJid(me); setOwner(me) })
        messenger.getSessionById("review@local")!!.addMessage(message, false)
        val chat = openChat("Design review")

        chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!.getChildAt(0).performLongClick()
        chat.tapMenuEntry(chat.getString(R.string.zm_lbl_follow_thread_88133))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(messenger.threadDataProvider!!.isThreadFollowed("review@local", message.messageID))
    }

    private fun View.send(text: String) {
        val input = find(EditText::class.java)!!
        input.setText(text)
        (input.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
    }
}
