package us.zoom.zimmsg.chatlist.panel

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chatlist.panel.data.MMCLPanelOptTag
import us.zoom.zimmsg.chatlist.panel.data.OPT_STATE_HIDDEN
import us.zoom.zimmsg.chatlist.panel.data.PanelOptItem

/** The panel's order and badge rules: pinned options with unread items lead, hidden ones stay out, big counts cap. */
@RunWith(RobolectricTestRunner::class)
class MMCLPanelAdapterTest {

    @Test
    fun pinnedOptionWithUnreadLeadsAndItsCountCaps() {
        val icon = R.drawable.ic_im_chatlist_panel_starred
        val starred = PanelOptItem(MMCLPanelOptTag.STARRED, R.string.zm_starred_list_head_txt_65147, icon, 0, 1, false)
        val files = PanelOptItem(MMCLPanelOptTag.FILES, R.string.zm_mm_lbl_group_files, icon, 0, OPT_STATE_HIDDEN, false)
        val mentions = PanelOptItem(MMCLPanelOptTag.MENTIONS, R.string.zm_im_chatlist_panel_opt_mention_552428, icon, 0, 1, true)
            .apply { unreadCount = 150 }
        val adapter = MMCLPanelAdapter {}
        adapter.setOptions(listOf(starred, files, mentions))
        assertEquals(2, adapter.itemCount)

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val first = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("Mentions", first.nameView.text.toString())
        assertEquals(View.VISIBLE, first.noteBubbleView.visibility)
        assertEquals("99+", (first.noteBubbleView as TextView).text.toString())
    }
}
