package us.zoom.zimmsg

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.dm.CLDMsFragment
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatViewModelFactory
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/**
 * Team chat: the direct messages tab lists the engine's chats, a tap opens the chat, and a message
 * sent there shows in it.
 */
@RunWith(RobolectricTestRunner::class)
class TeamChatJobTest {

    @Test
    fun theChatListShowsAChatThatOpensAndShowsASentMessage() {
        val list = openChatList()
        val row = list.screen().find(TextView::class.java) { it.text.toString() == "Lunch today?" }!!
        assertTrue(list.screen().texts().contains("Ann Lee"))

        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(chat.screen().texts().contains("Ann Lee"))
        chat.screen().send("See you at noon")

        assertTrue(chat.screen().texts().any { it.endsWith(": See you at noon") })
        assertEquals("See you at noon", messenger.getSessionById("ann@local")!!.getLastMessage()!!.body.toString())
    }

    private val messenger get() = MessengerModule.getInstance().zoomMessenger!!

    /** The direct messages tab holding Ann's chat, in its own screen with the team chat state its host page keeps. */
    private fun openChatList(): SimpleActivity {
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        messenger.getSessionById("ann@local")!!
            .addMessage(ZoomMessage("m1", "ann@local", "Lunch today?", System.currentTimeMillis()), false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", CLDMsFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val controller = Robolectric.buildActivity(SimpleActivity::class.java, intent).create()
        val list = controller.get()
        ViewModelProvider(list, TeamChatViewModelFactory(ViewModelProvider(list)[ZmNavigationViewModel::class.java]))[
            IMTeamChatViewModel::class.java]
        controller.start().postCreate(null).resume().visible()
        return list
    }

    /** Types the text; the send button of the text menus row that then shows under the box sends it. */
    private fun View.send(text: String) {
        find(EditText::class.java)!!.setText(text)
        find(TextMenusGroupView::class.java)!!.findViewById<View>(R.id.sendButton)!!.performClick()
    }
}
