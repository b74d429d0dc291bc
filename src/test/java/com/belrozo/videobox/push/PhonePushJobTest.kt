package com.belrozo.videobox.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.ptapp.PTRingMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelteza.app.screen
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPNosManager
import us.zoom.zphone.zpbx.ui.SipIncomeActivity
import us.zoom.zphone.zpbx.ui.tap
import us.zoom.zphone.zpsi.CmmPSINosManager

/**
 * A phone call that comes by push rings with an incoming call notification, whose tap opens the
 * call's incoming call page (Accept connects it), until the push that cancels it takes the
 * notification and the page down; the partner PBX's (Mitel) call pushes ring the same way through
 * its push-call manager.
 */
@RunWith(RobolectricTestRunner::class)
class PhonePushJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clear() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
        CmmSIPNosManager.getInstance().setNosSIPCallItem(null)
        CmmPSINosManager.getInstance().removeIncomingCall("m-1")
        PTRingMgr.getInstance().stopRing()
    }

    private fun deliver(key: String, body: String): List<Notification> {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").addData(key, body).build())
        return shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications
    }

    @Test
    fun aPushedCallRingsUntilItIsCancelledAndItsTapOpensItsIncomingPage() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val posted = deliver("pbxPush", """{"sid":"c-1","from":"+15550100","fromName":"Ann Lee"}""").single()
        assertEquals("Incoming call", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Ann Lee", posted.extras.getCharSequence("android.text").toString())
        assertEquals("c-1", CmmSIPNosManager.getInstance().nosSIPCallItem!!.sid)

        val page = Robolectric.buildActivity(SipIncomeActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Ann Lee", page.requireViewById<TextView>(R.id.tvBuddyName).text.toString())

        assertTrue(deliver("pbxPush", """{"sid":"c-1","cancel":true}""").isEmpty())
        assertNull(CmmSIPNosManager.getInstance().nosSIPCallItem)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPushedCallAnsweredOnItsPageConnects() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val posted = deliver("pbxPush", """{"sid":"c-2","from":"+15550100","fromName":"Ann Lee"}""").single()
        val page = Robolectric.buildActivity(SipIncomeActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        page.screen().tap("Accept")
        assertTrue(CmmSIPCallManager.getInstance().getCallItem("c-2")!!.isActive)
        assertNull(CmmSIPNosManager.getInstance().nosSIPCallItem)
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)!!).allNotifications.isEmpty())
        CmmSIPCallManager.getInstance().hangupCall("c-2", 0)
    }

    @Test
    fun aPartnerCallRingsUntilCancelledAndACancelBeforeTheCallKeepsItSilent() {
        val posted = deliver("mitelPush", """{"incomingCall":{"callId":"m-1","callingName":"Bo Chan","callingNumber":"2001"}}""")
        assertEquals("Bo Chan", posted.single().extras.getCharSequence("android.text").toString())
        assertTrue(deliver("mitelPush", """{"callCancelled":{"callId":"m-1"}}""").isEmpty())

        // The cancel of m-2 comes before its call: the call that follows does not ring.
        deliver("mitelPush", """{"callCancelled":{"callId":"m-2"}}""")
        assertTrue(deliver("mitelPush", """{"incomingCall":{"callId":"m-2","callingNumber":"2002"}}""").isEmpty())
    }
}
