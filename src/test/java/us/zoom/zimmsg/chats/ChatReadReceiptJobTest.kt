package us.zoom.zimmsg.chats

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/**
 * Team chat read receipts: the user's last message in a chat shows how many have read it; a new
 * message takes the receipt over, and shows it once the other side reads it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatReadReceiptJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("ray@local")
    }

    @Test
    fun theLastMessageOfMineShowsWhoReadIt() {
        messenger.addBuddy(ZoomBuddy("ray@local", "Ray Diaz"))
        val session = messenger.getSessionById("ray@local")!!
        session.addMessage(ZoomMessage("rr1", messenger.myself.jid, "Ready?", System.currentTimeMillis() - 2000), true)
        session.addMessage(ZoomMessage("rr2", messenger.myself.jid, "Starting soon", System.currentTimeMillis() - 1000), true)
        messenger.receiveReadReceipt("ray@local", "rr1", "ray@local")
        messenger.receiveReadReceipt("ray@local", "rr2", "ray@local")
        val chat = openChat("Ray Diaz")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!
        assertEquals(listOf("Read by 1 of 1"), list.texts().filter { it.startsWith("Read by") })
        assertTrue(list.getChildAt(1).texts().toString(), list.getChildAt(1).texts().contains("Read by 1 of 1"))

        chat.screen().find(EditText::class.java)!!.setText("On my way")
        chat.screen().find(TextMenusGroupView::class.java)!!.findViewById<View>(R.id.sendButton)!!.performClick()
        chat.screen()
        assertTrue(list.texts().toString(), list.texts().none { it.startsWith("Read by") })

        messenger.receiveReadReceipt("ray@local", session.lastMessage!!.messageID, "ray@local")
        chat.screen()
        assertEquals(listOf("Read by 1 of 1"), list.getChildAt(2).texts().filter { it.startsWith("Read by") })
    }
}
