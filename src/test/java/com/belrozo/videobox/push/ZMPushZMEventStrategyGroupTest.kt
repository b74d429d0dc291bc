package com.belrozo.videobox.push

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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An events push shows its notification; a tap on it opens the home screen at its events page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZMPushZMEventStrategyGroupTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
    }

    @Test
    fun eventsPushShowsANotificationThatOpensTheHomeScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val data = mapOf(
            "zoom-event-internal-data" to "zoom-event-internal-data",
            "ze_title" to "Keynote starts",
            "ze_subtitle" to "Main hall",
            "ze_type" to "session",
            "ze_link" to "https://example.org/keynote"
        )
        Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sdk").setData(data).build())

        val manager = context.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Keynote starts", posted.extras.getCharSequence("android.title").toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IntegrationActivity::class.java.name, tap.component!!.className)

        // Before the main board is up the tap goes through the launcher, which sends a signed-in user to
        // the home screen with the event in the tab arguments; once it is up, straight to the home screen.
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, tap).setup().get()
        var home = shadowOf(integration).nextStartedActivity
        if (home.component!!.className == LauncherActivity::class.java.name) {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java, home).setup().get()
            home = shadowOf(launcher).nextStartedActivity
        }
        assertEquals(IMActivity::class.java.name, home.component!!.className)
        assertEquals(IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT, home.action)
        val link = home.getStringExtra("ze_link") ?: home.getBundleExtra("mInitTabExtraInHome")?.getString("ze_link")
        assertEquals("https://example.org/keynote", link)
    }
}
