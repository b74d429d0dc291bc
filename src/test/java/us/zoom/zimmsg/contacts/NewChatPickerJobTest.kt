package us.zoom.zimmsg.contacts

import android.os.Looper
import android.widget.CheckedTextView
import android.widget.Button
import com.belrozo.videobox.openTeamChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zphone.zpbx.ui.tap

/** Team chat's new chat button: the contact picker lists the contacts; the one picked gets a chat, which opens. */
@RunWith(RobolectricTestRunner::class)
class NewChatPickerJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        messenger.deleteSession("ivy@local")
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aContactPickedForANewChatGetsItsChatOpened() {
        messenger.addBuddy(ZoomBuddy("ivy@local", "Ivy Stone"))
        val home = openTeamChat()
        home.screen().tap("New chat")
        shadowOf(Looper.getMainLooper()).idle()
        val pickerIntent = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(MMSelectContactsActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(MMSelectContactsActivity::class.java, pickerIntent).setup().get()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Ivy Stone" }!!.performClick()
        picker.screen().find(Button::class.java)!!.performClick()

        shadowOf(home).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val chat = generateSequence { shadowOf(home).nextStartedActivity }
            .single { it.component!!.className == MMChatActivity::class.java.name }
        assertEquals("ivy@local", chat.getStringExtra("buddyId"))
    }
}
