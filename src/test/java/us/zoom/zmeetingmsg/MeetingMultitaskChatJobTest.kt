package us.zoom.zmeetingmsg

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.pelteza.app.find
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.common.ChatReceiverStore
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.ZmMeetingWebinarlChatInputMultiTaskFragment
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** The meeting chat opened in the multitasking panel: a webinar's attendee writes under the host's chat rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingMultitaskChatJobTest {
    private val joining = AppJoin()
    private var chatScreen: ActivityController<SimpleActivity>? = null

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        (ConfInstMgr.getInstance().defaultConfContext as? ZmBaseConfInst.Context)?.apply { setPMCNewExperienceEnabled(false); setWebinar(false) }
        ConfInstMgr.getInstance().defaultConfInst.myself?.apply { setSilentMode(false); isViewOnlyUser = false; setAttendeeChatAsHost(1) }
        ChatReceiverStore.getInstance().receiver = null
        chatScreen?.pause()?.stop()?.destroy()
        joining.stop()
    }

    @Test
    fun anAttendeeWritesToHostsAndPanelistsOnly() {
        // The webinar's host lets attendees write to hosts and panelists only; then this user attends it.
        val chat = openMultitaskChatAsAttendee(privilege = 2)
        val input = chat.supportFragmentManager.find(ZmMeetingWebinarlChatInputMultiTaskFragment::class.java)
        assertNotNull(input)
        val view = input!!.requireView()
        // The "send to" row names hosts and panelists, and the attendee can't pick another receiver.
        assertEquals("Hosts and panelists", chat.findViewById<TextView>(R.id.txtCurrentItem)!!.text.toString())
        assertFalse(chat.findViewById<View>(R.id.chatBuddyPanel)!!.isEnabled)
        val edit = view.find(EditText::class.java)!!
        edit.setText("A question for the panel")
        (edit.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        val sent = messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!
        assertEquals("A question for the panel", sent.body.toString())
    }

    @Test
    fun anAttendeeSentToTheWaitingRoomWritesToTheHost() {
        val chat = openMultitaskChatAsAttendee(privilege = 1)
        val bob = CmmUser(16779264).apply { screenName = "Bob"; confUserID = "bob"; userGUID = "bob-guid"; uniqueJoinIndex = 2 }
        (ConfInstMgr.getInstance().defaultConfInst as ZmBaseConfInst).addUser(bob, false)
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.chatBuddyPanel)!!.visibility)

        // This user waits in the waiting room when the meeting server reports that Bob took the host role.
        ConfInstMgr.getInstance().defaultConfInst.myself!!.setSilentMode(true)
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(bob.nodeId)
        shadowOf(Looper.getMainLooper()).idle()

        // The "send to" row goes, and the messages go to the host.
        assertEquals(View.GONE, chat.findViewById<View>(R.id.chatBuddyPanel)!!.visibility)
        assertEquals("Bob", chat.findViewById<TextView>(R.id.txtCurrentItem)!!.text.toString())
    }

    /** Joins, makes the meeting a webinar that this user attends under the attendee chat privilege, and opens its chat as the multitasking panel does. */
    private fun openMultitaskChatAsAttendee(privilege: Int): SimpleActivity {
        val meeting = joining.join().screen
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).apply { setPMCNewExperienceEnabled(true); setWebinar(true) }
        ConfInstMgr.getInstance().defaultConfInst.myself!!.apply { setAttendeeChatAsHost(privilege); isViewOnlyUser = true }
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<android.view.View>(R.id.btnMore)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val intent = shadowOf(meeting).nextStartedActivity
        intent.putExtra("fragmentArguments", intent.getBundleExtra("fragmentArguments")!!.apply { putBoolean("show_from_multi_task", true) })
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().also { chatScreen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat
    }

    /** The user sets who attendees may write to (1 everyone, 2 hosts and panelists) as the host, then hands the role back. */
    private fun CmmUser.setAttendeeChatAsHost(privilege: Int) {
        isHost = true
        assertEquals(0, ZoomMeetingSDKChatHelper.getInstance().setAttendeeChatPrivilege(privilege))
        isHost = false
    }

    private fun <T : Fragment> FragmentManager.find(type: Class<T>): T? {
        for (fragment in fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            fragment.childFragmentManager.find(type)?.let { return it }
        }
        return null
    }
}
