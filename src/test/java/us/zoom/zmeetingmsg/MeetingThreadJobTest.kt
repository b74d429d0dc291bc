package us.zoom.zmeetingmsg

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
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** The meeting chat's threads: a message's "Reply" opens its thread, and a reply sent there shows in it. */
@RunWith(RobolectricTestRunner::class)
class MeetingThreadJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun aReplyInAMessagesThreadShowsInTheThread() {
        val meeting = joining.join().screen
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(true)
        joining.sdk.inMeetingService.showZoomChatUI(meeting, 0)
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
        val screen = chat.supportFragmentManager.fragments.filterIsInstance<MeetingThreadsFragment>().single().requireView()
        screen.send("Lunch at noon?")
        val list = screen.findViewById<RecyclerView>(R.id.threadsRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        list.getChildAt(0).performLongClick()
        chat.tapMenuEntry(chat.getString(R.string.zm_lbl_add_reply_88133))
        val thread = Robolectric.buildActivity(MeetingCommentActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val threadScreen = thread.window.decorView
        threadScreen.send("Count me in")

        assertTrue(threadScreen.texts().any { it.endsWith(": Lunch at noon?") })
        assertTrue(threadScreen.texts().any { it.endsWith(": Count me in") })
        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        val reply = messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!
        assertEquals("Count me in", reply.body.toString())
        assertTrue(reply.isComment)
    }

    private fun View.send(text: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val input = find(EditText::class.java)!!
        input.setText(text)
        (input.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        measure(0, 0)
        layout(0, 0, 1080, 1920)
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
