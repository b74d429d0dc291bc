package us.zoom.zimmsg.chats.session

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckedTextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/**
 * Team chat's new chat where channels may be invited to new chats: the recent chats and contacts picker
 * opens; the two contacts picked get a group chat with me, which opens.
 */
@RunWith(RobolectricTestRunner::class)
class RecentChatsPickerJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!
    private var groupId: String? = null

    @After
    fun restore() {
        messenger.setEnableInviteChannelToNewChannel(false)
        groupId?.let { messenger.deleteSession(it) }
    }

    @Test
    fun twoContactsPickedGetAGroupChatThatOpens() {
        messenger.addBuddy(ZoomBuddy("nora@local", "Nora Quinn"))
        messenger.addBuddy(ZoomBuddy("owen@local", "Owen Park"))
        messenger.setEnableInviteChannelToNewChannel(true)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMTeamChatFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val home = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        home.supportFragmentManager.fragments.filterIsInstance<IMTeamChatFragment>().single().onFloatingActionClicked()
        shadowOf(Looper.getMainLooper()).idle()
        val pickerIntent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MMSelectRecentSessionAndBuddyFragment::class.java.name, pickerIntent.getStringExtra("fragmentClass"))
        val picker = Robolectric.buildActivity(SimpleActivity::class.java, pickerIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Nora Quinn" }!!.performClick()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Owen Park" }!!.performClick()
        picker.findViewById<Button>(R.id.btnOK)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chat = generateSequence { shadowOf(picker).nextStartedActivity }
            .single { it.component!!.className == MMChatActivity::class.java.name }
        groupId = chat.extras!!.keySet().mapNotNull { chat.extras!!.get(it) as? String }
            .single { messenger.getGroupById(it) != null }
        val group = messenger.getGroupById(groupId)!!
        assertTrue(group.isJidInGroup("nora@local") && group.isJidInGroup("owen@local"))
        assertTrue(picker.isFinishing)
    }
}
