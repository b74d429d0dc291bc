package us.zoom.zimmsg.teamchat

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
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
import us.zoom.prism.menu.MenuPopup
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.contacts.MMSelectContactsActivity
import us.zoom.zimmsg.folder.MMFolderCreateFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.search.IMSearchChannelFragment
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/**
 * Team chat's "New channel" (the page's new menu, through the jump service): the channel is named,
 * its members picked, and it is made of them and the user, and opens; the menu's other new pages open.
 */
@RunWith(RobolectricTestRunner::class)
class NewChannelJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChannel() {
        (0 until messenger.groupCount).mapNotNull { messenger.getGroupAt(it) }
            .filter { it.groupName == "Design" }.forEach { messenger.deleteGroup(it.groupID); messenger.deleteSession(it.groupID) }
    }

    @Test
    fun aNamedChannelIsMadeOfThePickedContactsAndOpens() {
        messenger.addBuddy(ZoomBuddy("ivy@local", "Ivy Stone"))
        val (_, pageIntent) = pickFromNewMenu("New channel")
        assertEquals(MMCreateGroupFragment::class.java.name, pageIntent.getStringExtra("fragmentClass"))
        val page = Robolectric.buildActivity(SimpleActivity::class.java, pageIntent).setup().get()
        page.screen().find(EditText::class.java)!!.setText("Design")
        page.screen().find(Button::class.java)!!.performClick()

        val pickerIntent = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(MMSelectContactsActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(MMSelectContactsActivity::class.java, pickerIntent).setup().get()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Ivy Stone" }!!.performClick()
        picker.screen().find(Button::class.java)!!.performClick()
        shadowOf(page).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val channel = (0 until messenger.groupCount).mapNotNull { messenger.getGroupAt(it) }.single { it.groupName == "Design" }
        assertTrue(channel.isJidInGroup("ivy@local") && channel.isJidInGroup(messenger.myself!!.jid))
        val chat = generateSequence { shadowOf(page).nextStartedActivity }
            .single { it.component!!.className == MMChatActivity::class.java.name }
        assertEquals(channel.groupID, chat.getStringExtra("groupId"))
        assertTrue(page.isFinishing)
    }

    @Test
    fun newFolderJoinChannelAndInviteOpenTheirPages() {
        assertEquals(MMFolderCreateFragment::class.java.name, pickFromNewMenu("New folder").second.getStringExtra("fragmentClass"))
        assertEquals(IMSearchChannelFragment::class.java.name, pickFromNewMenu("Join a channel").second.getStringExtra("fragmentClass"))
        assertEquals(MMAddBuddySearchFragment::class.java.name, pickFromNewMenu("Invite a contact").second.getStringExtra("fragmentClass"))
    }

    /** Opens the team chat page and picks the item of its new menu: the page's activity and the page it starts. */
    private fun pickFromNewMenu(title: String): Pair<SimpleActivity, Intent> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMTeamChatFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val home = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val teamChat = home.supportFragmentManager.fragments.filterIsInstance<IMTeamChatFragment>().single()
        val item = teamChat.onCreateMenuItems(teamChat, MenuPopup.create(home)).flatten().single { it.title == title }
        teamChat.onMenuItemClick(teamChat, item)
        shadowOf(Looper.getMainLooper()).idle()
        return home to shadowOf(home).nextStartedActivityForResult.intent
    }
}
