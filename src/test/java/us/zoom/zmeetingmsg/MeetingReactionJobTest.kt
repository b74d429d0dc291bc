package us.zoom.zmeetingmsg

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.pelteza.app.allFragments
import com.pelteza.app.find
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
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/** The meeting chat's reactions: a reaction picked in a message's menu shows under the message. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingReactionJobTest {
    private val joining = AppJoin()
    private var reacted: Pair<String, String>? = null

    @Before
    fun startBackend() = joining.start()

    /** The stand-in's reactions outlive the test (one JVM for all tests): this one goes again. */
    @After
    fun leaveAndUninitialize() {
        reacted?.let { (session, message) ->
            MeetingMessenger.getInstance().zoomMessenger!!.threadDataProvider.removeEmojiForMessage(session, message, HEART, "", null)
        }
        joining.stop()
    }

    @Test
    fun aReactionFromTheMessageMenuShowsOnTheMessage() {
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
        screen.send("Slides are up")
        val list = screen.findViewById<RecyclerView>(R.id.threadsRecyclerView)!!
        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        val message = messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!
        reacted = messenger.getSeesionID() to message.messageID

        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = chat.supportFragmentManager.allFragments().filterIsInstance<ReactionContextMenuDialog>().single()
        menu.dialog!!.window!!.decorView.find(ReactionEmojiSampleView::class.java)!!.findViewById<View>(R.id.emoji2)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertTrue(list.getChildAt(0).texts().contains("$HEART 1"))
        assertEquals(listOf(HEART), messenger.threadDataProvider.getEmojisForMessage(messenger.getSeesionID(), message.messageID))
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

    private companion object {
        const val HEART = "\u2764\uFE0F"
    }
}
