package us.zoom.zimmsg.chats

import android.os.Looper
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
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
import org.robolectric.android.controller.ActivityController
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/** Team chat: Forward in a message's menu opens the share screen, which previews the message; it goes, marked forwarded, to the chat picked. */
@RunWith(RobolectricTestRunner::class)
class ForwardMessageJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!
    private var picker: ActivityController<SimpleActivity>? = null

    /** The share screen's compose area listens to the messenger while attached: it goes with its activity. */
    @After
    fun removeChats() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        picker?.destroy()
        messenger.deleteSession("kai@local")
        messenger.deleteSession("lou@local")
    }

    @Test
    fun aForwardedMessageReachesThePickedChat() {
        messenger.addBuddy(ZoomBuddy("kai@local", "Kai Brook"))
        messenger.addBuddy(ZoomBuddy("lou@local", "Lou Vance"))
        messenger.getSessionById("kai@local")!!
            .addMessage(ZoomMessage("fwd1", "kai@local", "Slides are ready", System.currentTimeMillis() - 1000), false)
        val chat = openChat("Kai Brook")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        list.getChildAt(0).performLongClick()
        chat.tapMenuEntry("Forward")
        val pickerIntent = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(MMSelectSessionAndBuddyFragment::class.java.name, pickerIntent.getStringExtra("fragmentClass"))
        val picker = Robolectric.buildActivity(SimpleActivity::class.java, pickerIntent).also { this.picker = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Slides are ready", picker.findViewById<TextView>(R.id.noteShareContentTxt)!!.text.toString())
        picker.screen().find(CheckedTextView::class.java) { it.text == "Lou Vance" }!!.performClick()
        picker.findViewById<Button>(R.id.btnShare)!!.performClick()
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
