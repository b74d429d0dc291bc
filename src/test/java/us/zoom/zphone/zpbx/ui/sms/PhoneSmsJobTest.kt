package us.zoom.zphone.zpbx.ui.sms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import us.zoom.zphone.server.CmmSIPCallManager
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab
import java.time.Duration

/** The phone tab's SMS page lists the phone engine's sessions, and a message sent in one shows in its row. */
@RunWith(RobolectricTestRunner::class)
class PhoneSmsJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().removeSession("sms-1")
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        closePhoneTab()
    }

    @Test
    fun smsPageListsSessionsAndSentMessage() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        val manager = CmmSIPMessageManager.getInstance()
        val session = manager.getMessageDataAPI().addSession("sms-1")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("5550199").setDisplayName("Ann Lee").build()
        session.setContacts(listOf(peer))
        session.putMessage("m1", PhoneProtos.PBXMessage.newBuilder().setID("m1").addToContacts(peer)
            .setText("See you at noon").setCreateTime(1_000L).build())

        val host = openPhoneTab()
        host.screen().findText("SMS")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(host.screen().findText("Ann Lee"))
        assertNotNull(host.screen().findText("See you at noon"))

        session.putMessage("m2", PhoneProtos.PBXMessage.newBuilder().setID("m2").addToContacts(peer)
            .setText("On my way").setCreateTime(2_000L).build())
        manager.notifySessionUpdated("sms-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.screen().findText("On my way"))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
