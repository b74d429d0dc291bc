package us.zoom.zimmsg.chats

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckedTextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.pelteza.app.allFragments
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.bridge.searchapp.ISearchAppService
import us.zoom.searchapp.fragment.ZmSearchAppContainerActivity
import us.zoom.searchapp.fragment.ZmSearchAppFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.MMChatActivity
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment

/** The search app shares a file: the share page opens for it, and once the share is confirmed the file shows in the chat picked there. */
@RunWith(RobolectricTestRunner::class)
class SearchAppShareFileJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!
    private val pages = ArrayList<ActivityController<out Activity>>()

    @After
    fun closeAndRemoveChats() {
        pages.reversed().forEach { it.pause().stop().destroy() }
        messenger.deleteSession("kai@local")
        messenger.deleteSession("lou@local")
    }

    @Test
    fun aFileSharedFromTheSearchAppShowsInThePickedChat() {
        ZmMainBoardMgr.getMainboard().initialize()
        messenger.addBuddy(ZoomBuddy("kai@local", "Kai Brook"))
        messenger.addBuddy(ZoomBuddy("lou@local", "Lou Vance"))
        val message = ZoomMessage("plan1", "kai@local", "", System.currentTimeMillis() - 1000)
        message.addFileInfo(ZoomMessage.FileInfo("plan.pdf", 2048))
        messenger.getSessionById("kai@local")!!.addMessage(message, false)
        messenger.fileContentMgr!!.addFile(ZoomFile("web-plan1", "kai@local", "plan1", "plan.pdf", "kai@local", 2048, 0L))
        val searchIntent = Intent(ApplicationProvider.getApplicationContext(), ZmSearchAppContainerActivity::class.java)
            .putExtra("fragmentClass", ZmSearchAppFragment::class.java.name)
            .putExtra("fragmentArguments", Bundle().apply { putInt("module_type", 10) })
        // Created, not resumed: the page's web content loads on resume through the web apps' native library, which no stand-in answers yet.
        val search = Robolectric.buildActivity(ZmSearchAppContainerActivity::class.java, searchIntent).create().start().also { pages.add(it) }.get()

        ServiceBridge.getInstance().getService(ISearchAppService::class.java)!!
            .onAction("DLAct_ShareFile", """{"params":{"fileId":"web-plan1"}}""")
        val pickerIntent = shadowOf(search).nextStartedActivityForResult.intent
        assertEquals(MMSelectSessionAndBuddyFragment::class.java.name, pickerIntent.getStringExtra("fragmentClass"))
        val picker = Robolectric.buildActivity(SimpleActivity::class.java, pickerIntent).setup().also { pages.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        picker.screen().find(CheckedTextView::class.java) { it.text == "Lou Vance" }!!.performClick()
        picker.findViewById<Button>(R.id.btnShare)!!.performClick()
        shadowOf(search).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = search.supportFragmentManager.allFragments().filterIsInstance<MMShareZoomFileDialogFragment>().single()
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chatIntent = Intent(ApplicationProvider.getApplicationContext(), MMChatActivity::class.java)
            .putExtra("isGroup", false).putExtra("buddyId", "lou@local")
        val chat = Robolectric.buildActivity(MMChatActivity::class.java, chatIntent).setup().also { pages.add(it) }.get()
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!
        assertEquals(1, list.childCount)
        assertTrue(list.getChildAt(0).texts().any { it.endsWith("plan.pdf") })
    }
}
