package us.zoom.zphone.zpbx.ui.sms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab
import java.time.Duration

/**
 * "Send message" on a voicemail from a number that is no contact opens a conversation with that number and no
 * session yet; the first message sent there starts it.
 */
@RunWith(RobolectricTestRunner::class)
class SmsNewNumberJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    private val manager get() = CmmSIPMessageManager.getInstance()
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()

    @After
    fun tearDown() {
        manager.removeSession(manager.findSessionId("+14085550100", listOf("+14085550123")))
        manager.setSmsNumbers(null)
        repository.deleteVoicemails(listOf("vm-new-number"), false)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        closePhoneTab()
    }

    @Test
    fun newNumberConversationSendsFirstMessage() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        manager.setSmsNumbers(listOf(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550100").build()))
        repository.addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-new-number")
            .setNumber("+14085550123").setCreateTime(1_700_000_000L).build())

        val host = openPhoneTab()
        host.screen().findText("Voicemail")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = host.screen().findViewById<View>(R.id.showDialog)!!
        menu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("Send message")!!.clickable().performClick()
        shadowOf(Looper.getMainLooper()).idle()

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

    private fun View.clickable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
