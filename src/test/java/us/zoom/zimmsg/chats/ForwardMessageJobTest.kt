package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelteza.app.allFragments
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
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.contacts.MMSelectContactsActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/** Team chat: Forward in a message's menu opens the chat picker; the message goes, marked forwarded, to the chat picked. */
@RunWith(RobolectricTestRunner::class)
class ForwardMessageJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChats() {
        messenger.deleteSession("kai@local")
        messenger.deleteSession("lou@local")
    }

    @Test
    fun aForwardedMessageReachesThePickedChat() {
        messenger.addBuddy(ZoomBuddy("kai@local", "Kai Brook"))
        messenger.addBuddy(ZoomBuddy("lou@local", "Lou Vance"))
        messenger.getSessionById("kai@local")!!
            .addMessage(ZoomMessage("fwd1", "kai@local", "Slides are ready", System.currentTimeMillis() - 1000), false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "kai@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, intent).setup().get()
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        list.getChildAt(0).performLongClick()
        chat.tapMenuEntry("Forward")
        val pickerIntent = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(MMSelectContactsActivity::class.java.name, pickerIntent.component!!.className)
        val picker = Robolectric.buildActivity(MMSelectContactsActivity::class.java, pickerIntent).setup().get()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Lou Vance" }!!.performClick()
        picker.screen().find(Button::class.java)!!.performClick()
        shadowOf(chat).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val forwarded = messenger.getSessionById("lou@local")!!.lastMessage!!
        assertEquals("Slides are ready", forwarded.body.toString())
        assertTrue(forwarded.isForwardedMessage)
    }

    /** Taps the entry of the open message menu that reads the label. */
    private fun androidx.fragment.app.FragmentActivity.tapMenuEntry(label: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val menu = supportFragmentManager.allFragments().filterIsInstance<ReactionContextMenuDialog>().single()
        val entries = menu.dialog!!.window!!.decorView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .find(RecyclerView::class.java) { it.id == R.id.menu_list }!!
        (0 until entries.childCount).map { entries.getChildAt(it) }.single { it.texts().contains(label) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
