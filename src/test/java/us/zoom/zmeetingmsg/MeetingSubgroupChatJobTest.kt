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
import com.belrozo.videobox.fragment.ConfMeetingSubChatBuddyChooseFragment
import com.belrozo.videobox.view.ConfChatBuddyListView
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import com.pelteza.app.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper
import us.zoom.videomeetings.R
import us.zoom.zmeetingmsg.fragment.MeetingSubgroupChatInputNormalFragment
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** The chat of a meeting with sub chat groups: its input is the subgroup one, which writes to everyone under the host's chat rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingSubgroupChatJobTest {
    private val joining = AppJoin()
    private var chatScreen: ActivityController<SimpleActivity>? = null

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        (ConfInstMgr.getInstance().defaultConfContext as? ZmBaseConfInst.Context)?.apply { setPMCNewExperienceEnabled(false); setSubChatGroupEnabled(false) }
        ConfInstMgr.getInstance().defaultConfInst.myself?.setAttendeeChatAsHost(1)
        chatScreen?.pause()?.stop()?.destroy()
        joining.stop()
    }

    @Test
    fun aMeetingWithSubChatGroupsWritesToEveryone() {
        val chat = openChatWithSubChatGroups()
        val input = chat.supportFragmentManager.find(MeetingSubgroupChatInputNormalFragment::class.java)
        assertNotNull(input)
        val edit = input!!.requireView().find(EditText::class.java)!!
        assertEquals("Message Everyone", edit.hint.toString())
        edit.setText("Hello everyone")
        (edit.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        assertEquals("Hello everyone", messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!.body.toString())
    }

    @Test
    fun anAttendeeCantWriteWhileOnlyHostsMayChat() {
        // The host lets attendees write to hosts and co-hosts only (3), which the main chat of such a meeting refuses.
        val chat = openChatWithSubChatGroups(privilege = 3)
        val alert = chat.findViewById<TextView>(R.id.txtDisabledAlert)!!
        assertEquals("Unable to create the group chat", alert.text.toString())
        assertEquals(View.VISIBLE, (alert.parent as View).visibility)
    }

    @Test
    fun theReceiverIsPickedOnTheSubChatChooserPage() {
        val chat = openChatWithSubChatGroups()
        val bob = CmmUser(16779264).apply { screenName = "Bob"; confUserID = "bob"; userGUID = "bob-guid"; uniqueJoinIndex = 2 }
        (ConfInstMgr.getInstance().defaultConfInst as ZmBaseConfInst).addUser(bob, false)

        // The "send to" panel opens the sub chat chooser, which lists everyone and the other participants.
        chat.findViewById<View>(R.id.chatBuddyPanel)!!.performClick()
        val started = shadowOf(chat).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SimpleActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(chooser.supportFragmentManager.find(ConfMeetingSubChatBuddyChooseFragment::class.java))
        val list = chooser.findViewById<ConfChatBuddyListView>(R.id.buddyListView)!!
        val bobAt = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Bob" }
        list.performItemClick(list.adapter.getView(bobAt, null, list), bobAt, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chooser.isFinishing)
        shadowOf(chat).receiveResult(started.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        // The pick is the input's receiver: a message goes to Bob alone.
        val input = chat.supportFragmentManager.find(MeetingSubgroupChatInputNormalFragment::class.java)!!
        assertEquals("Bob", input.requireView().findViewById<TextView>(R.id.txtCurrentItem)!!.text.toString())
        val edit = input.requireView().find(EditText::class.java)!!
        edit.setText("Just for you")
        (edit.parent as View).find(Button::class.java) { it !is EditText && it.visibility == View.VISIBLE }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val messenger = MeetingMessenger.getInstance().zoomMessenger!!
        val sent = messenger.getSessionById(messenger.getSeesionID())!!.getLastMessage()!!
        assertEquals("Just for you", sent.body.toString())
        assertEquals("bob", sent.receiverConfUserId)
    }

    /** Joins, turns the meeting's sub chat groups on, lets attendees chat under the privilege (as the host) and opens the chat. */
    private fun openChatWithSubChatGroups(privilege: Int = 1): SimpleActivity {
        val meeting = joining.join().screen
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).apply { setPMCNewExperienceEnabled(true); setSubChatGroupEnabled(true) }
        ConfInstMgr.getInstance().defaultConfInst.myself!!.setAttendeeChatAsHost(privilege)
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<android.view.View>(R.id.btnMore)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().also { chatScreen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat
    }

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
