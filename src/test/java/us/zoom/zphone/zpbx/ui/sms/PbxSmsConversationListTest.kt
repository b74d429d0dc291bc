package us.zoom.zphone.zpbx.ui.sms

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import java.time.Duration

/** The conversation's message list shows the session's messages oldest first and marks the received ones read. */
@RunWith(RobolectricTestRunner::class)
class PbxSmsConversationListTest {
    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().removeSession("conv-1")
    }

    @Test
    fun listShowsMessagesInOrderAndMarksReceivedRead() {
        val manager = CmmSIPMessageManager.getInstance()
        val session = manager.getMessageDataAPI().addSession("conv-1")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("5550199").setDisplayName("Ann Lee").build()
        session.putMessage("m2", PhoneProtos.PBXMessage.newBuilder().setID("m2").setFromContact(peer).setDirection(1)
            .setText("On my way").setCreateTime(2_000L).build())
        session.putMessage("m1", PhoneProtos.PBXMessage.newBuilder().setID("m1").addToContacts(peer).setDirection(2)
            .setIsRead(true).setText("Lunch at noon?").setCreateTime(1_000L).build())
        session.setUnreadCount(1)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = PbxSmsRecyleView(activity)
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2000))
        list.setSessionId("conv-1")
        list.loadMessages(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val texts = (0 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.txtMessage).text.toString() }
        assertEquals(listOf("Lunch at noon?", "On my way"), texts)
        assertEquals("Ann Lee", list.getChildAt(1).requireViewById<TextView>(R.id.txtSender).text.toString())
        assertTrue(manager.getMessage("conv-1", "m2")!!.isRead)
        assertEquals(0, session.unreadCount)
    }
}
