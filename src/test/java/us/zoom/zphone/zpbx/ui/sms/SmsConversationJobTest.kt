package us.zoom.zphone.zpbx.ui.sms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab
import us.zoom.zphone.zpbx.ui.tap
import java.time.Duration

/**
 * A conversation opens from the home screen's phone tab, on its SMS list, and marks the received message read; a
 * message typed and sent there goes to the peer and shows after it.
 */
@RunWith(RobolectricTestRunner::class)
class SmsConversationJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    private val manager get() = CmmSIPMessageManager.getInstance()
    /** The conversation from the peer's number to the account's own. */
    private val sessionId get() = manager.findSessionId("+14085550100", listOf("+14085550199"))

    @After
    fun tearDown() {
        manager.removeSession(sessionId)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        closePhoneTab()
    }

    @Test
    fun conversationOpensFromSmsListAndSends() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        // As the start command's `sms +14085550199|Lunch at one?` step brings it in.
        val received = manager.receiveSms("+14085550199", "Lunch at one?")

        val home = openPhoneTab()
        home.screen().tap("SMS")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        home.screen().find(TextView::class.java) { it.text.toString() == "Lunch at one?" && it.isShown }!!.listRow().performClick()

        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = page.window.decorView
        assertNotNull(root.findText("Lunch at one?"))
        // Opening the conversation marks the received message read.
        assertTrue(manager.getMessage(sessionId, received)!!.isRead)
        val input = root.requireViewById<EditText>(R.id.smsInputText)
        input.setText("On my way")
        root.requireViewById<View>(R.id.smsSendButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val sent = manager.getMessageDataAPI().getMessageByIndex(sessionId, 1)!!
        assertEquals("On my way", sent.text)
        assertEquals("+14085550199", sent.getToContacts(0).phoneNumber)
        assertEquals("", input.text.toString())
        // The conversation lists its messages oldest first.
        val list = root.find(PbxSmsRecyleView::class.java)!!
        assertEquals(listOf("Lunch at one?", "On my way"),
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.txtMessage)?.text?.toString() })
    }

    /** The row of the list the view is in (the list's own child, which takes the tap). */
    private fun View.listRow(): View = if (parent is RecyclerView) this else (parent as View).listRow()

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
