package us.zoom.zphone.zpbx.ui.sms

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView
import us.zoom.zphone.zpbx.CmmSIPMessageManager

/**
 * The SMS input bar, opened as the conversation page opens it (its send is SmsConversationJobTest's): without a
 * sender number nothing goes. Its emoji panel is the phone's row of emoji: a tapped one goes into the
 * message and delete takes it out.
 */
@RunWith(RobolectricTestRunner::class)
class SmsInputSendJobTest {
    private var sessionId: String? = null

    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().messageDataAPI.removeSession(sessionId)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
    }

    private val sent = mutableListOf<String>()

    /** Opens the bar as the conversation page does: its callback, the session id (arguments and setter), the sender number. */
    private fun openInput(fromNumber: String?): ZmPhoneChatInputFragment {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        val session = CmmSIPMessageManager.getInstance().messageDataAPI.createSession("+14085550100", listOf("+14085550199"))
        sessionId = session
        // (the fragment's own sessionId field would shadow the test's inside apply: the local is passed)
        val input = ZmPhoneChatInputFragment().apply {
            setCallback(object : SmsInputCallback {
                override fun onMessageSent(sessionId: String, messageId: String) { sent += messageId }
                override fun onPanelChanged() {}
            })
            arguments = Bundle().apply { putString("sessionId", session) }
            setSessionId(session)
            setFromNumber(fromNumber)
        }
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, input).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return input
    }

    @Test
    fun withoutSenderNumberNothingIsSent() {
        val input = openInput(null)
        val text = input.requireView().requireViewById<EditText>(R.id.smsInputText)
        text.setText("See you at noon")
        input.requireView().requireViewById<View>(R.id.smsSendButton).performClick()

        assertEquals(0, CmmSIPMessageManager.getInstance().getMessageCount(sessionId))
        assertTrue(sent.isEmpty())
        assertEquals("See you at noon", text.text.toString())
    }

    @Test
    fun emojiPanelTypesAndDeletesAnEmoji() {
        val input = openInput("+14085550100")
        val view = input.requireView()
        val text = view.requireViewById<EditText>(R.id.smsInputText)
        view.requireViewById<View>(R.id.smsEmojiButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val row = view.requireViewById<View>(R.id.smsEmojiPanel).findRow()!!
        row.requireViewById<View>(R.id.emoji1).performClick()
        assertEquals("\uD83D\uDC4D", text.text.toString())
        row.requireViewById<View>(R.id.btn_del).performClick()
        assertEquals("", text.text.toString())
    }

    private fun View.findRow(): ReactionEmojiSampleView? = this as? ReactionEmojiSampleView
        ?: (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findRow() } }
}
