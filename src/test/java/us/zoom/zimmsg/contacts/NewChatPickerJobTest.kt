package us.zoom.zimmsg.contacts

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.CheckedTextView
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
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
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/** Team chat's new chat: the contact picker lists the contacts; the one picked gets a chat, which opens. */
@RunWith(RobolectricTestRunner::class)
class NewChatPickerJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        messenger.deleteSession("ivy@local")
    }

    @Test
    fun aContactPickedForANewChatGetsItsChatOpened() {
        messenger.addBuddy(ZoomBuddy("ivy@local", "Ivy Stone"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", IMTeamChatFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val home = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        home.supportFragmentManager.fragments.filterIsInstance<IMTeamChatFragment>().single().onFloatingActionClicked()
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
