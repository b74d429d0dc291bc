package us.zoom.zmeetingmsg

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.pelteza.app.find
import com.pelteza.app.tapMenuEntry
import com.pelteza.app.texts
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** The meeting chat's threads: a message's "Reply" opens its thread, and a reply sent there shows in it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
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
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<android.view.View>(R.id.btnMore)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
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
}
