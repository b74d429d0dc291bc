package us.zoom.zimmsg.chats

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pelteza.app.find
import com.pelteza.app.tapMenuEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.videomeetings.richtext.spans.TextSizeSpan
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import us.zoom.videomeetings.richtext.toolbar.items.FontSizeItem
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

/**
 * Team chat's text menus row: once text is typed the row shows under the box; its format button
 * opens the format menu, and Bold makes the selected text bold. While a sent message is edited the
 * row shows the edit menu, whose confirm saves the new text.
 */
@RunWith(RobolectricTestRunner::class)
class TextMenusFormatJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    @After
    fun removeChat() {
        messenger.deleteSession("gwen@local")
    }

    private fun openChat(): MMChatActivity {
        messenger.addBuddy(ZoomBuddy("gwen@local", "Gwen Ode"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "gwen@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return chat
    }

    private fun MMChatActivity.input() =
        (findViewById<View>(R.id.emojiPanelBtn)!!.parent as View).find(EditText::class.java)!!

    @Test
    fun theFormatMenuMakesTheSelectedTextBold() {
        val chat = openChat()
        val row = chat.window.decorView.find(TextMenusGroupView::class.java)!!
        val input = chat.input()
        assertEquals(View.GONE, row.visibility)

        input.setText("hello world")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row.visibility)

        row.findViewById<View>(R.id.richTextPanelBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        input.setSelection(0, 5)
        row.findViewWithTag<View>(chat.getString(R.string.zm_richtext_menu_bold_268214))!!.performClick()

        val bold = input.text.getSpans(0, 5, StyleSpan::class.java).filter {
            it.style == Typeface.BOLD && input.text.getSpanStart(it) <= 0 && input.text.getSpanEnd(it) >= 5
        }
        assertTrue(bold.isNotEmpty())
    }

    @Test
    fun aNewFontSizeOverTheStartOfASizedWordSplitsIt() {
        val chat = openChat()
        val row = chat.window.decorView.find(TextMenusGroupView::class.java)!!
        val input = chat.input()
        input.setText("hello world")
        shadowOf(Looper.getMainLooper()).idle()
        row.findViewById<View>(R.id.richTextPanelBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the toolbar's font size button (it has no title to find it by)
        val fontSize = row.find(ZMRichTextToolbar::class.java)!!.toolItems
            .filterIsInstance<FontSizeItem>().single().createView(null)!!

        // "world" large, then "o wo" (from before the large word into it) small
        input.setSelection(6, 11)
        fontSize.performClick()
        input.setSelection(4, 8)
        fontSize.performClick()

        val sizes = input.text.getSpans(0, 11, TextSizeSpan::class.java).map {
            Triple(input.text.getSpanStart(it), input.text.getSpanEnd(it), it.styleKey)
        }.toSet()
        assertEquals(
            setOf(Triple(4, 8, TextSizeSpan.LEVEL_SMALL), Triple(8, 11, TextSizeSpan.LEVEL_LARGE)),
            sizes
        )
    }

    @Test
    fun theEditMenuSavesTheEditedText() {
        val chat = openChat()
        val row = chat.window.decorView.find(TextMenusGroupView::class.java)!!
        chat.input().setText("helo")
        row.findViewById<View>(R.id.sendButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        chat.window.decorView.find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!
            .getChildAt(0).performLongClick()
        chat.tapMenuEntry(chat.getString(R.string.zm_mm_lbl_edit_message_19884))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.confirmEditButton)!!.visibility)

        chat.input().setText("hello")
        row.findViewById<View>(R.id.confirmEditButton)!!.performClick()
        assertEquals("hello", messenger.getSessionById("gwen@local")!!.getLastMessage()!!.body.toString())
    }
}
