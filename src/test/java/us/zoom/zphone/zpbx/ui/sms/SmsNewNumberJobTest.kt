package us.zoom.zphone.zpbx.ui.sms

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.PBXSMSActivity
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import java.time.Duration

/** A conversation opened with a number and no session (as call history's "send message" opens it) sends the first message. */
@RunWith(RobolectricTestRunner::class)
class SmsNewNumberJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    private val manager get() = CmmSIPMessageManager.getInstance()

    @After
    fun tearDown() {
        manager.removeSession(manager.findSessionId("+14085550100", listOf("+14085550123")))
        manager.setSmsNumbers(null)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
    }

    @Test
    fun newNumberConversationSendsFirstMessage() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        manager.setSmsNumbers(listOf(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550100").build()))

        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhonePBXTabFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        PBXSMSActivity.showAsToNumbers(host, arrayListOf("+14085550123"))

        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = page.window.decorView
        root.requireViewById<EditText>(R.id.smsInputText).setText("Hello there")
        root.requireViewById<View>(R.id.smsSendButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val sessionId = manager.findSessionId("+14085550100", listOf("+14085550123"))
        assertNotNull(sessionId)
        assertEquals("Hello there", manager.getMessageDataAPI().getMessageByIndex(sessionId, 0)!!.text)
        assertNotNull(root.findText("Hello there"))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
