package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.pelteza.app.find
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView

/**
 * Team chat's emoji panel for an account that allows only its selected emoji: the panel under the
 * input is the row of those emoji; a tapped one goes into the message and delete takes it out.
 */
@RunWith(RobolectricTestRunner::class)
class TeamChatEmojiPanelJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        messenger.setSelectedChatEmojiEnabled(false)
        messenger.deleteSession("finn@local")
    }

    @Test
    fun theSelectedEmojiRowTypesAndDeletesAnEmoji() {
        messenger.setSelectedChatEmojiEnabled(true)
        messenger.addBuddy(ZoomBuddy("finn@local", "Finn Lee"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "finn@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val emojiButton = chat.findViewById<View>(R.id.emojiPanelBtn)!!
        val input = (emojiButton.parent as View).find(EditText::class.java)!!

        emojiButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val row = chat.findViewById<View>(R.id.emojiPanel)!!.find(ReactionEmojiSampleView::class.java)!!
        row.findViewById<View>(R.id.emoji1)!!.performClick()
        assertEquals("\uD83D\uDC4D", input.text.toString())

        row.findViewById<View>(R.id.btn_del)!!.performClick()
        assertEquals("", input.text.toString())
    }
}
