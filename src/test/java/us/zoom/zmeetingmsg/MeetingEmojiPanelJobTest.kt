package us.zoom.zmeetingmsg

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.emoji.EmojiParseHandler
import com.pelteza.app.find
import com.pelteza.app.texts
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import com.belrozo.videobox.conference.ui.bottomsheet.ZmTabletMoreActionSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import us.zoom.core.data.emoji.EmojiCategory
import us.zoom.core.data.emoji.EmojiItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView

/**
 * The meeting chat's emoji panel: the emoji button beside the input opens the panel of the
 * installed emoji; a tapped emoji goes into the message, which is sent with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp")
class MeetingEmojiPanelJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() {
        joining.start()
        val smileys = EmojiCategory().apply { categoryName = "people" }
        smileys.emojis.add(EmojiItem().apply { name = "smile"; content = "\uD83D\uDE04" })
        smileys.emojis.add(EmojiItem().apply { name = "wave"; content = "\uD83D\uDC4B" })
        EmojiParseHandler.getInstance().setCategories(listOf(smileys))
    }

    @After
    fun leaveAndForgetTheEmoji() {
        EmojiParseHandler.getInstance().clear()
        joining.stop()
    }

    @Test
    fun anEmojiPickedInThePanelGoesIntoTheMessage() {
        val meeting = joining.join().screen
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(true)
        // On a tablet the meeting's More sheet offers the chat.
        meeting.findViewById<android.view.View>(R.id.btnMore)!!.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        withText(meeting.supportFragmentManager.fragments.filterIsInstance<ZmTabletMoreActionSheet>().single().requireView(), "Chat")
            .first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(meeting).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val emojiButton = chat.findViewById<View>(R.id.emojiPanelBtn)!!
        val input = (emojiButton.parent as View).find(EditText::class.java)!!
        input.setText("Hi ")
        input.setSelection(3)

        emojiButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, chat.findViewById<View>(R.id.emojiPanel)!!.visibility)
        val panel = chat.findViewById<View>(R.id.emojiPanel)!!.find(CommonIEmojiPanelView::class.java)!!
        val grid = panel.find(GridView::class.java)!!
        assertEquals(2, grid.adapter.count)
        grid.performItemClick(null, 1, 1)
        assertEquals("Hi \uD83D\uDC4B", input.text.toString())

        (input.parent as View).find(Button::class.java) { it !is EditText }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = chat.findViewById<RecyclerView>(R.id.threadsRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).flatMap { list.getChildAt(it).texts() }
        assertTrue(shown.toString(), shown.any { it.endsWith(": Hi \uD83D\uDC4B") })
    }
}
