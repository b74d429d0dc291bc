package us.zoom.zphone.zpbx.ui.sms

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import java.time.Duration

/** The phone tab's SMS page lists the phone engine's sessions, and a message sent in one shows in its row. */
@RunWith(RobolectricTestRunner::class)
class PhoneSmsJobTest {
    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().removeSession("sms-1")
    }

    @Test
    fun smsPageListsSessionsAndSentMessage() {
        val manager = CmmSIPMessageManager.getInstance()
        val session = manager.getMessageDataAPI().addSession("sms-1")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("5550199").setDisplayName("Ann Lee").build()
        session.setContacts(listOf(peer))
        session.putMessage("m1", PhoneProtos.PBXMessage.newBuilder().setID("m1").addToContacts(peer)
            .setText("See you at noon").setCreateTime(1_000L).build())

        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhonePBXTabFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.window.decorView.findText("SMS")!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotNull(host.window.decorView.findText("Ann Lee"))
        assertNotNull(host.window.decorView.findText("See you at noon"))

        session.putMessage("m2", PhoneProtos.PBXMessage.newBuilder().setID("m2").addToContacts(peer)
            .setText("On my way").setCreateTime(2_000L).build())
        manager.notifySessionUpdated("sms-1")
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.window.decorView.findText("On my way"))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
