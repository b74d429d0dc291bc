package us.zoom.zimmsg.draft

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.openHome
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * A text typed in a chat and left unsent is kept: on the home screen the team chat's More -> Drafts
 * lists it, and the chat shows it again. A draft long pressed there and deleted from its menu leaves
 * the list and the engine.
 */
@RunWith(RobolectricTestRunner::class)
class DraftKeptJobTest {

    @After
    fun signOut() {
        MessengerModule.getInstance().zoomMessenger!!.draftMessageMgr.eraseAllDrafts()
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aTextLeftInAChatIsListedInDraftsAndShowsWhenTheChatOpensAgain() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("ann@local", "Ann Lee"))
        messenger.getSessionById("ann@local")!!
            .addMessage(ZoomMessage("m1", "ann@local", "Lunch today?", System.currentTimeMillis()), false)
        val home = openHome()
        home.tap("Team chat")
        home.tap("Lunch today?")
        val chatIntent = shadowOf(home).nextStartedActivity

        val chat = Robolectric.buildActivity(MMChatActivity::class.java, chatIntent).setup()
        chat.get().screen().find(EditText::class.java)!!.setText("See you at noon")
        chat.pause().stop().destroy()

        home.tap("More", home.findViewById<View>(R.id.viewPager)!!)
        home.tap("Drafts")
        home.tap("See you at noon")

        val reopened = Robolectric.buildActivity(MMChatActivity::class.java, home.nextChat()).setup().get()
        assertEquals("See you at noon", reopened.screen().find(EditText::class.java)!!.text.toString())
    }

    @Test
    fun aDraftDeletedFromItsMenuOnTheDraftsPageLeavesTheList() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        messenger.addBuddy(ZoomBuddy("cara@local", "Cara Diaz"))
        messenger.draftMessageMgr.storeMessageDraftSync(ZMsgProtos.DraftItemInfo.newBuilder().setDraftId("d-cara")
            .setSessionId("cara@local").setThreadId("").setDraft("Call me back").setLastEditingTime(1000L)
            .setActiveDraft(true).build(), true)
        val home = openHome()
        home.tap("Team chat")
        home.tap("More", home.findViewById<View>(R.id.viewPager)!!)
        home.tap("Drafts")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

        val draft = home.screen().find(TextView::class.java) { it.text.toString() == "Call me back" && it.isShown }!!
        generateSequence(draft as View) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = shadowOf(home.application).latestPopupWindow.contentView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val delete = menu.find(TextView::class.java) { it.text.toString() == "Delete" }!!
        generateSequence(delete as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

        assertFalse(messenger.draftMessageMgr.existDraft("d-cara"))
        assertEquals(null, home.screen().find(TextView::class.java) { it.text.toString() == "Call me back" && it.isShown })
    }

    /** The chat that the screen starts next; the drafts page opens it once the engine has the draft (off the main thread). */
    private fun IMActivity.nextChat(): Intent = (1..250).firstNotNullOf {
        Thread.sleep(20)
        screen()
        generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull { it.component?.className == MMChatActivity::class.java.name }
    }

    /** Taps the shown text's nearest clickable view. */
    private fun IMActivity.tap(text: String, within: View = screen()) {
        val view = within.find(TextView::class.java) { it.text.toString() == text && it.isShown }!!
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }
}
