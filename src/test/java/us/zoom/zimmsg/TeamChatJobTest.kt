package us.zoom.zimmsg

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/**
 * Team chat from the home screen: the team chat tab lists the engine's chats, a tap opens the chat
 * (its messages under their senders' names), and a message sent there (through the send pipeline) shows in it
 * under the user's name; one the engine does not take shows the send failure instead.
 */
@RunWith(RobolectricTestRunner::class)
class TeamChatJobTest {

    @After
    fun signOut() {
        messenger.setConnectionGood(true)
        ZmPTApp.getInstance().userApp.currentUserProfile?.setUserName("")
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theChatListShowsAChatThatOpensAndShowsASentMessage() {
        val list = openChatList()
        val row = list.screen().find(TextView::class.java) { it.text.toString() == "Lunch today?" && it.isShown }!!
        assertTrue(list.screen().texts().contains("Ann Lee"))

        generateSequence(row as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(chat.screen().texts().contains("Ann Lee"))
        assertTrue(chat.screen().texts().toString(), chat.screen().texts().contains("Ann Lee: Lunch today?"))
        chat.screen().send("See you at noon")

        assertTrue(chat.screen().texts().toString(), chat.screen().texts().contains("Bea Cole: See you at noon"))
        assertEquals("See you at noon", messenger.getSessionById("ann@local")!!.getLastMessage()!!.body.toString())

        messenger.setConnectionGood(false)
        chat.screen().send("Are you there?")
        assertEquals("The message could not be sent.", ShadowToast.getTextOfLatestToast())
        assertEquals("See you at noon", messenger.getSessionById("ann@local")!!.getLastMessage()!!.body.toString())
    }

    private val messenger get() = MessengerModule.getInstance().zoomMessenger!!

    /** The home screen's team chat tab holding Ann's chat, opened the way a signed-in user's launcher does. */
    private fun openChatList(): IMActivity {
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        messenger.getSessionById("ann@local")!!
            .addMessage(ZoomMessage("m1", "ann@local", "Lunch today?", System.currentTimeMillis()), false)
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        ZmPTApp.getInstance().userApp.currentUserProfile!!.setUserName("Bea Cole")
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val tab = home.screen().find(TextView::class.java) { it.text.toString() == "Team chat" && it.isShown }!!
        generateSequence(tab as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        return home
    }

    /** Types the text; the send button of the text menus row that then shows under the box sends it. */
    private fun View.send(text: String) {
        find(EditText::class.java)!!.setText(text)
        find(TextMenusGroupView::class.java)!!.findViewById<View>(R.id.sendButton)!!.performClick()
    }
}
