package us.zoom.zmeetingmsg

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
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
import org.robolectric.shadows.ShadowDialog
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** The meeting chat: a message sent to one participant goes to that participant only. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingPrivateChatJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun aMessageToOneParticipantIsPrivate() {
        val meeting = joining.join().screen
        // Bob joins the meeting.
        val bob = CmmUser(16779264).apply { screenName = "Bob"; confUserID = "bob"; userGUID = "bob-guid"; uniqueJoinIndex = 2 }
        (ConfInstMgr.getInstance().defaultConfInst as ZmBaseConfInst).addUser(bob, false)
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(true)
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<android.view.View>(R.id.btnMore)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = chat.supportFragmentManager.fragments.filterIsInstance<MeetingThreadsFragment>().single().requireView()

        // The "send to" panel offers everyone and the other participants.
        chat.findViewById<View>(R.id.chatBuddyPanel)!!.performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val bobAt = (0 until picker.listView.adapter.count).first { picker.listView.adapter.getItem(it) == "Bob" }
        picker.listView.performItemClick(picker.listView.adapter.getView(bobAt, null, picker.listView), bobAt, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.texts().contains("Bob"))
        val input = screen.find(EditText::class.java)!!
        input.setText("Just for you")
        (input.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        val sent = messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!
        assertEquals("Just for you", sent.body.toString())
        // A direct message (type 3) to Bob's conference user.
        assertEquals(3, sent.meetChatMsgType)
        assertEquals("bob", sent.receiverConfUserId)
        assertTrue(screen.texts().any { it.endsWith(": Just for you") })
    }
}
