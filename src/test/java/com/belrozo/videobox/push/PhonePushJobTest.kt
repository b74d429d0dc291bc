package com.belrozo.videobox.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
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
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zphone.zpbx.CmmSIPNosManager
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import us.zoom.zphone.zpsi.CmmPSINosManager

/**
 * A phone call that comes by push rings with an incoming call notification, whose tap opens the
 * home screen's Phone page, until the push that cancels it takes the notification down; the
 * partner PBX's (Mitel) call pushes do the same through its push-call manager.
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
    fun aPushedCallRingsUntilItIsCancelledAndItsTapOpensThePhonePage() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val posted = deliver("pbxPush", """{"sid":"c-1","from":"+15550100","fromName":"Ann Lee"}""").single()
        assertEquals("Incoming call", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Ann Lee", posted.extras.getCharSequence("android.text").toString())
        assertEquals("c-1", CmmSIPNosManager.getInstance().nosSIPCallItem!!.sid)

        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("phone") is PhonePBXTabFragment)

        assertTrue(deliver("pbxPush", """{"sid":"c-1","cancel":true}""").isEmpty())
        assertNull(CmmSIPNosManager.getInstance().nosSIPCallItem)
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
