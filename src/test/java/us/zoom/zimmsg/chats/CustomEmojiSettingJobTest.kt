package us.zoom.zimmsg.chats

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ptapp.ZMsgProtos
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
import us.zoom.zimmsg.fragment.IMCustomEmojiSettingFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zmsg.ptapp.callback.CustomEmojiSinkCallBack
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.view.SimpleContextMenuDialog

/**
 * Team chat's custom emoji settings, opened from a chat: the page lists the user's own custom
 * emoji after its add tile; a tapped one is selected, and the delete menu deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class CustomEmojiSettingJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!
    private val emojis = messenger.customEmojiMgr!!
    private var page: IMCustomEmojiSettingFragment? = null

    @After
    fun clear() {
        page?.dismissAllowingStateLoss()
        emojis.deleteCustomEmojiByUser("emoji-1")
        shadowOf(Looper.getMainLooper()).idle()
        emojis.addUISinkCallback(null)
        messenger.deleteSession("finn@local")
    }

    @Test
    fun theOwnCustomEmojiIsListedSelectedAndDeleted() {
        emojis.addUISinkCallback(CustomEmojiSinkCallBack.getInstance())
        val owner = messenger.myself!!.jid.substringBefore('@').lowercase()
        emojis.addCustomEmoji(ZMsgProtos.ZCustomEmojiInfo.newBuilder().setFileId("emoji-1").setName("party")
            .setOwnerId(owner).build())
        messenger.addBuddy(ZoomBuddy("finn@local", "Finn Lee"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "finn@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        NavigationRouter.getInstance().showCustomEmojiSetting(chat.supportFragmentManager.fragments.first { it.isAdded })
        shadowOf(Looper.getMainLooper()).idle()
        val page = chat.supportFragmentManager.findFragmentByTag(IMCustomEmojiSettingFragment::class.java.name)
            as IMCustomEmojiSettingFragment
        this.page = page
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        layOut(grid)
        assertEquals(View.VISIBLE, grid.visibility)
        assertEquals(2, grid.adapter!!.itemCount)

        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val delete = page.requireView().findViewById<Button>(R.id.deleteButton)!!
        assertEquals(View.VISIBLE, delete.visibility)
        assertEquals("Delete 1 selected emoji", delete.text.toString())

        delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = page.childFragmentManager.fragments.filterIsInstance<SimpleContextMenuDialog>().first()
        val rows = menu.requireView().find(RecyclerView::class.java)!!
        layOut(rows)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, emojis.getCustomEmoji("emoji-1"))
        layOut(grid)
        assertEquals(1, grid.adapter!!.itemCount)
        assertEquals(View.GONE, delete.visibility)
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1500)
    }
}
