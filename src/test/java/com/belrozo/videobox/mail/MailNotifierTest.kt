package com.belrozo.videobox.mail

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.LauncherActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.ptapp.ZmPTApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.module.api.zmail.MailType

/** A mail push shows its notification once per mail; a tap opens the home screen at the new-mail action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MailNotifierTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
    }

    @Test
    fun mailPushShowsANotificationThatOpensTheHomeScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val data = mapOf(
            "mailFcm" to "{\"title\":\"Ann\",\"subtitle\":\"Agenda for Monday\",\"body\":\"Here is the agenda.\"}",
            "mailInfo" to "{\"type\":\"${MailType.ZMail.tag}\",\"mailId\":\"m-1\"}"
        )
        val push = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        push.onMessageReceived(RemoteMessage.Builder("sdk").setData(data).build())
        push.onMessageReceived(RemoteMessage.Builder("sdk").setData(data).build())

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Ann", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Agenda for Monday", posted.extras.getCharSequence("android.text").toString())

        // Before the main board is up the tap goes through the launcher; once it is up, straight to the home screen.
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val tap = shadowOf(posted.contentIntent).savedIntent
        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, tap).setup().get()
        var home = shadowOf(integration).nextStartedActivity
        if (home.component!!.className == LauncherActivity::class.java.name) {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, home).setup().get()
            home = shadowOf(launcher).nextStartedActivity
        }
        assertEquals(IMActivity::class.java.name, home.component!!.className)
        assertEquals(IMActivity.ACTION_SHOW_NEW_MAIL, home.action)
    }

    @Test
    fun anEarlierMailsNotificationStillOpensItsMailAfterALaterOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val push = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        for (mailId in listOf("m-earlier", "m-later")) {
            push.onMessageReceived(RemoteMessage.Builder("sdk").setData(mapOf(
                "mailFcm" to "{\"title\":\"Ann\",\"subtitle\":\"Mail $mailId\"}",
                "mailInfo" to "{\"type\":\"${MailType.ZMail.tag}\",\"mailId\":\"$mailId\"}"
            )).build())
        }

        val earlier = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence("android.text").toString() == "Mail m-earlier" }
        assertFalse(shadowOf(earlier.contentIntent).isCanceled)
        assertEquals("m-earlier", shadowOf(earlier.contentIntent).savedIntent.getBundleExtra("jump_mail_page")!!.getString("mailId"))
    }
}
