package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.MMCommentActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Team chat threads: a message's "Reply" opens its thread, and a reply sent there shows in it. */
@RunWith(RobolectricTestRunner::class)
class TeamChatThreadJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    /** The stand-in's sessions outlive the test (one JVM for all tests): the chat goes again. */
    @After
    fun removeChat() {
        messenger.deleteSession("dan@local")
    }

    @Test
    fun aReplyInAMessagesThreadShowsInTheThread() {
        messenger.addBuddy(ZoomBuddy("dan@local", "Dan Ito"))
        messenger.getSessionById("dan@local")!!
            .addMessage(ZoomMessage("q1", "dan@local", "Ship it today?", System.currentTimeMillis() - 1000), false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "dan@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, intent).setup().get()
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

    private fun View.send(text: String) {
        val input = find(EditText::class.java)!!
        input.setText(text)
        (input.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
    }

    private fun android.app.Activity.screen(): View {
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    /** Taps the entry of the open message menu that reads the label. */
    private fun FragmentActivity.tapMenuEntry(label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val menu = supportFragmentManager.allFragments().filterIsInstance<ReactionContextMenuDialog>().single()
        val entries = menu.dialog!!.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .find(RecyclerView::class.java) { it.id == R.id.menu_list }!!
        (0 until entries.childCount).map { entries.getChildAt(it) }.single { it.texts().contains(label) }.performClick()
    }

    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
