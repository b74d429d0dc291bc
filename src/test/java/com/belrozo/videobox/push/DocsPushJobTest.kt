package com.belrozo.videobox.push

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.NotificationMgr
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.docs.ui.pt.ZoomDocsPtFragment
import us.zoom.libtools.storage.PreferenceUtil

/**
 * A docs push shows its notification under the workspace channel, and its tap opens the home screen
 * on the Docs page; with docs notifications turned off it shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DocsPushJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clear() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
        PreferenceUtil.removeValue(DOCS_ALL_KEY)
    }

    private fun deliver(): NotificationManager {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").addData("docs-internal-data", "1")
            .addData("title", "Budget plan").addData("body", "Ann Lee shared a document with you").build())
        return context.getSystemService(NotificationManager::class.java)!!
    }

    @Test
    fun aDocsPushShowsANotificationThatOpensTheDocsPage() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        val posted = shadowOf(deliver()).allNotifications.single()
        assertEquals("Budget plan", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Ann Lee shared a document with you", posted.extras.getCharSequence("android.text").toString())
        assertEquals(NotificationMgr.getWorkspaceChannelId(), posted.channelId)

        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = ViewModelProvider(home)[ZmNavigationViewModel::class.java]
        assertTrue(navigation.getContentFragment("docs") is ZoomDocsPtFragment)
    }

    @Test
    fun aDocsPushShowsNothingWhenDocsNotificationsAreOff() {
        PreferenceUtil.saveBooleanValue(DOCS_ALL_KEY, false)
        assertTrue(shadowOf(deliver()).allNotifications.isEmpty())
    }

    private companion object {
        const val DOCS_ALL_KEY = "NEW_USER_SET_OCS_NOTIFICATION_PREFERENCES_KEY"
    }
}
