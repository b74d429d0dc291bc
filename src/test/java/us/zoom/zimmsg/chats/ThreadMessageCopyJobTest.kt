package us.zoom.zimmsg.chats

import android.content.ClipboardManager
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.tapMenuEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMCommentActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** A long press on a message of a thread copies its text. */
@RunWith(RobolectricTestRunner::class)
class ThreadMessageCopyJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("eve@local")
    }

    @Test
    fun aLongPressOnAThreadMessageCopiesItsText() {
        messenger.addBuddy(ZoomBuddy("eve@local", "Eve Sato"))
        messenger.getSessionById("eve@local")!!
            .addMessage(ZoomMessage("c1", "eve@local", "Room 4B at noon", System.currentTimeMillis() - 1000), false)
        val chat = openChat("Eve Sato")
        chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!.getChildAt(0).performLongClick()
        chat.tapMenuEntry(chat.getString(R.string.zm_lbl_add_reply_88133))
        val thread = Robolectric.buildActivity(MMCommentActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()

        thread.screen().find(RecyclerView::class.java) { it.id == R.id.commentsRecyclerView }!!.getChildAt(0).performLongClick()

        val clipboard = thread.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("Room 4B at noon", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
