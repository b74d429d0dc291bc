package com.belrozo.videobox.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.LauncherActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.zoomevents.ZoomEventsNotifier
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.zimmsg.teamchat.IMTeamChatFragment

/**
 * Pushes handed to the SDK's push service show their notifications; a chat push's tap opens the home
 * screen on team chat, an events push's tap opens it at the new-event action.
 */
@RunWith(RobolectricTestRunner::class)
class PushJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
    }

    @Test
    fun pushesShowNotificationsThatOpenTheHomeScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").addData("title", "Ann Lee")
            .addData("loc-key", "%1\$@: %2\$@").addData("loc-args", "[\"Ann Lee\",\"Lunch today?\"]").build())
        service.onMessageReceived(RemoteMessage.Builder("sdk")
            .addData("zoomEventFcm", "{\"title\":\"Spring fair\",\"subtitle\":\"Doors open at nine\"}")
            .addData("zoomEventInfo", "{\"type\":\"1\"}").build())

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        val chat = posted.single { it.extras.getCharSequence("android.title").toString() == "Ann Lee" }
        assertEquals("Ann Lee: Lunch today?", chat.extras.getCharSequence("android.text").toString())
        val event = posted.single { it.extras.getCharSequence("android.title").toString() == "Spring fair" }

        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(chat.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = ViewModelProvider(home)[ZmNavigationViewModel::class.java]
        assertTrue(navigation.getContentFragment("teamchat") is IMTeamChatFragment)

        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, shadowOf(event.contentIntent).savedIntent).setup().get()
        var next = shadowOf(integration).nextStartedActivity
        if (next.component!!.className == LauncherActivity::class.java.name) {
            next = shadowOf(Robolectric.buildActivity(LauncherActivity::class.java, next).setup().get()).nextStartedActivity
        }
        assertEquals(IMActivity::class.java.name, next.component!!.className)
        assertEquals(IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT, next.action)
    }

    /** Two events pushes in a row: the older notification's tap still opens its own event. */
    @Test
    fun anOlderEventsNotificationKeepsItsOwnTap() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        for ((title, link) in listOf("Spring fair" to "https://events.example.com/fair", "Book club" to "https://events.example.com/books")) {
            service.onMessageReceived(RemoteMessage.Builder("sdk")
                .addData("zoomEventFcm", "{\"title\":\"$title\"}")
                .addData("zoomEventInfo", "{\"type\":\"1\",\"jumpData\":\"{\\\"link\\\":\\\"$link\\\"}\"}").build())
        }

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        val older = shadowOf(posted.single { it.extras.getCharSequence("android.title").toString() == "Spring fair" }.contentIntent)
        assertFalse(older.isCanceled)
        assertEquals("https://events.example.com/fair",
            older.savedIntent.getBundleExtra(ZoomEventsNotifier.ZoomEventKeys.JUMP_PAGE)!!.getString(ZoomEventsNotifier.ZoomEventKeys.LINK))
    }
}
