package us.zoom.zimmsg.chats

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.videomeetings.R
import us.zoom.zimmsg.fragment.IMReactionEmojiDetailDialog
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** Team chat: a long press on a message's reaction label (the reaction bar's handler) shows who reacted with it. */
@RunWith(RobolectricTestRunner::class)
class ReactionLabelDetailJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.threadDataProvider.removeEmojiForMessage("pia@local", "detail1", THUMBS_UP, "", null)
        messenger.deleteSession("pia@local")
    }

    @Test
    fun aLongPressOnAReactionShowsWhoReacted() {
        messenger.addBuddy(ZoomBuddy("pia@local", "Pia Marsh"))
        messenger.getSessionById("pia@local")!!
            .addMessage(ZoomMessage("detail1", "pia@local", "Lunch at noon", System.currentTimeMillis() - 1000), false)
        messenger.threadDataProvider.addEmojiForMessage("pia@local", "detail1", THUMBS_UP, "", null)
        val chat = openChat("Pia Marsh")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        list.find(TextView::class.java) { it.text == "$THUMBS_UP 1" }!!.let { it.parent as View }.performLongClick()
        chat.screen()

        val detail = chat.supportFragmentManager.fragments.filterIsInstance<IMReactionEmojiDetailDialog>().single()
        val rows = (detail.dialog as AlertDialog).listView.adapter
        assertEquals(1, rows.count)
        assertEquals(THUMBS_UP, rows.getItem(0).toString().substringBefore(" "))
    }

    private companion object {
        const val THUMBS_UP = "\uD83D\uDC4D"
    }
}
