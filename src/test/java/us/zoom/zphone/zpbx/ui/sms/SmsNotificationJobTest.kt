package us.zoom.zphone.zpbx.ui.sms

import android.app.NotificationManager
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.core.helper.AppContextProvider
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import java.time.Duration

/** A new SMS arrives: its notification shows the message; tapping it opens the conversation, which clears it. */
@RunWith(RobolectricTestRunner::class)
class SmsNotificationJobTest {
    private fun smsOption(action: Int) =
        listOf(PhoneProtos.CmmPBXFeatureOptionBit.newBuilder().setBit(10).setAction(action).build())

    @Before
    fun setUp() {
        VideoBoxApplication.unInitializeForSDK()
        AppContextProvider.setApplication(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        CmmSIPMessageManager.getInstance().removeSession("sms-note")
        CmmSIPMessageManager.getInstance().setSmsNumbers(null)
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(0))
        VideoBoxApplication.unInitializeForSDK()
    }

    @Test
    fun newSmsIsNotifiedAndOpeningItClearsTheNotification() {
        CmmSIPCallManager.getInstance().applyFeatureOptions(smsOption(1))
        val manager = CmmSIPMessageManager.getInstance()
        manager.setSmsNumbers(listOf(PhoneProtos.SipCallerIDProto.newBuilder().setNumber("+14085550100").build()))
        val session = manager.getMessageDataAPI().addSession("sms-note")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550199").setDisplayName("Bo Chen").build()
        session.setContacts(listOf(peer))
        session.setSelfContact(PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550100").build())

        assertTrue(manager.receiveMessage(PhoneProtos.PBXMessage.newBuilder().setID("n1").setSessionId("sms-note")
            .setFromContact(peer).setDirection(1).setText("Lunch at one?").setCreateTime(1_000L).build()))

        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        val posted = notifications.activeNotifications.single { it.tag == "zm_pbx_message:sms-note" }.notification
        assertEquals("Lunch at one?", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())

        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(withText(page.window.decorView, "Lunch at one?").isNotEmpty())
        assertTrue(notifications.activeNotifications.none { it.tag == "zm_pbx_message:sms-note" })
    }

    /** A message without text (a picture) in a call queue's conversation notifies only the member who holds the conversation. */
    @Test
    fun pictureInSharedLineConversationIsNotifiedOnlyToItsHolder() {
        val manager = CmmSIPMessageManager.getInstance()
        val session = manager.getMessageDataAPI().addSession("sms-note")
        val peer = PhoneProtos.PBXMessageContact.newBuilder().setPhoneNumber("+14085550199").setDisplayName("Bo Chen").build()
        session.setContacts(listOf(peer))
        session.setExtension(PhoneProtos.PBXExtension.newBuilder().setJid("queue@pbx").setName("Sales").setLevel(2).build())
        val notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        fun picture(id: String) = PhoneProtos.PBXMessage.newBuilder().setID(id).setSessionId("sms-note")
            .setFromContact(peer).setDirection(1).setText("").setCreateTime(1_000L).build()

        fun heldBy(jid: String) = PhoneProtos.PBXSessionEngaged.newBuilder().setExpirationTime(CmmTime.now() + 3_600_000L)
            .setExtension(PhoneProtos.PBXExtension.newBuilder().setJid(jid)).build()

        session.setEngaged(heldBy("colleague@pbx"))
        manager.receiveMessage(picture("p1"))
        assertTrue(notifications.activeNotifications.none { it.tag == "zm_pbx_message:sms-note" })

        session.setEngaged(heldBy(MessengerModule.getInstance().zoomMessenger!!.myself.jid))
        manager.receiveMessage(picture("p2"))
        assertTrue(notifications.activeNotifications.any { it.tag == "zm_pbx_message:sms-note" })
    }
}
