package us.zoom.zimmsg.chats

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog

/** Team chat reactions: a reaction picked in a message's menu shows under the message; a tap on it takes it back. */
@RunWith(RobolectricTestRunner::class)
class ChatReactionJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    /** The stand-in's sessions and reactions outlive the test (one JVM for all tests): they go again. */
    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.threadDataProvider.removeEmojiForMessage("eve@local", "react1", THUMBS_UP, "", null)
        messenger.deleteSession("eve@local")
    }

    @Test
    fun aReactionFromTheMessageMenuShowsOnTheMessage() {
        messenger.addBuddy(ZoomBuddy("eve@local", "Eve Park"))
        messenger.getSessionById("eve@local")!!
            .addMessage(ZoomMessage("react1", "eve@local", "Demo went well", System.currentTimeMillis() - 1000), false)
        val chat = openChat("Eve Park")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = chat.supportFragmentManager.allFragments().filterIsInstance<ReactionContextMenuDialog>().single()
        menu.dialog!!.window!!.decorView.find(ReactionEmojiSampleView::class.java)!!.findViewById<View>(R.id.emoji1)!!.performClick()

        chat.screen()
        assertTrue(list.getChildAt(0).texts().contains("$THUMBS_UP 1"))
        assertEquals(listOf(THUMBS_UP), messenger.threadDataProvider.getEmojisForMessage("eve@local", "react1"))

        list.getChildAt(0).find(TextView::class.java) { it.text == "$THUMBS_UP 1" }!!.let { it.parent as View }.performClick()
        chat.screen()
        assertTrue(messenger.threadDataProvider.getEmojisForMessage("eve@local", "react1").isEmpty())
        assertTrue(list.getChildAt(0).texts().none { it.startsWith(THUMBS_UP) })
    }

    private companion object {
        const val THUMBS_UP = "\uD83D\uDC4D"
    }
}
