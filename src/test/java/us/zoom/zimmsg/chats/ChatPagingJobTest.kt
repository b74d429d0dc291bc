package us.zoom.zimmsg.chats

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView

/** A long chat opens at its latest page of messages; a pull at the top of the list brings in the older ones. */
@RunWith(RobolectricTestRunner::class)
class ChatPagingJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("pia@local")
    }

    @Test
    fun aPullAtTheTopOfAChatBringsInItsOlderMessages() {
        messenger.addBuddy(ZoomBuddy("pia@local", "Pia Holt"))
        val session = messenger.getSessionById("pia@local")!!
        val start = System.currentTimeMillis() - 100_000
        for (i in 1..25) {
            session.addMessage(ZoomMessage("pg$i", "pia@local", "Note $i", start + i * 1000L), false)
        }
        session.cleanUnreadMessageCount()
        val chat = openChat("Pia Holt")
        val list = chat.screen().find(MMThreadsRecyclerView::class.java)!!
        assertEquals((6..25).map { "Note $it" }, list.messages.map { it.messageText.toString() })

        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10f, 300f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10f, 300f, 0))
        assertEquals((1..25).map { "Note $it" }, list.messages.map { it.messageText.toString() })
    }
}
