package us.zoom.zphone.zpbx.ui.sms

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab
import java.time.Duration

/** The conversation's info button opens its info page: both numbers show, and its notification row turns them off. */
@RunWith(RobolectricTestRunner::class)
class SmsConversationInfoJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().removeSession("sms-info")
        CmmSIPMessageManager.getInstance().setSmsNumbers(null)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        closePhoneTab()
    }

    @Test
    fun infoPageShowsNumbersAndMutesNotifications() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        val manager = CmmSIPMessageManager.getInstance()
        manager.setSmsNumbers(listOf(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550100").build()))
        val session = manager.getMessageDataAPI().addSession("sms-info")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550199").setDisplayName("Ann Lee").build()
        session.setContacts(listOf(peer))
        session.setSelfContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100").build())
        session.putMessage("m1", PhoneProtos.PBXMessage.newBuilder().setID("m1").setSessionId("sms-info")
            .setFromContact(peer).setDirection(1).setText("Call me").setCreateTime(1_000L).build())

        val host = openPhoneTab()
        val cm = host.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        shadowOf(Looper.getMainLooper()).idle()
        host.window.decorView.findText("SMS")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        host.window.decorView.findText("Ann Lee")!!.listRow().performClick()
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.window.decorView.requireViewById<View>(R.id.btnInfo).performClick()

        val info = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = info.window.decorView
        assertEquals("+1 408-555-0100", root.requireViewById<TextView>(R.id.txtSelfScreenName).text.toString())
        assertEquals("+1 408-555-0199", root.requireViewById<TextView>(R.id.txtPeerScreenName).text.toString())
        root.requireViewById<View>(R.id.receiveNotificationLayout).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, manager.getSessionById("sms-info")!!.notificationOption)
    }

    /** The row of the list the view is in (the list's own child, which takes the tap). */
    private fun View.listRow(): View = if (parent is RecyclerView) this else (parent as View).listRow()

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
