package com.belrozo.videobox.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.utils.BadgeUtils

/**
 * The chat group's other pushes: a badge-only push sets the launcher badge and shows nothing; a
 * workspace check-in push shows its own notification (not a chat's) with a Check In button, and its
 * tap opens the home screen at the workspaces page.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeAndWorkspacePushJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun deliver(vararg data: Pair<String, String>): NotificationManager {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").apply { data.forEach { addData(it.first, it.second) } }.build())
        return context.getSystemService(NotificationManager::class.java)!!
    }

    @Test
    fun aBadgeOnlyPushSetsTheLauncherBadge() {
        val notifications = deliver("badge" to "3")

        val badge = shadowOf(context as android.app.Application).broadcastIntents.single { it.action == BadgeUtils.ACTION_BADGE_COUNT_UPDATE }
        assertEquals(3, badge.getIntExtra("badge_count", 0))
        assertEquals(context.packageName, badge.getStringExtra("badge_count_package_name"))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun aCheckInPushShowsItsNotificationThatOpensTheWorkspaces() {
        val notifications = deliver("businesstype" to "workspace", "category" to "WORKSPACE_CHECK_IN",
            "title" to "Desk reserved", "loc-key" to "Check in at %1\$@", "loc-args" to "[\"Desk 4\"]",
            "extradata" to "{\"jump_checkin_code\":\"c42\",\"check_in_url\":\"https://127.0.0.1/checkin\",\"desk_id\":\"d4\"}")

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Desk reserved", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Check in at Desk 4", posted.extras.getCharSequence("android.text").toString())
        assertEquals("Check In", posted.actions.single().title.toString())

        val integration = Robolectric.buildActivity(IntegrationActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup().get()
        val home = shadowOf(integration).nextStartedActivity
        assertEquals(IMActivity::class.java.name, home.component!!.className)
        assertEquals(IMActivity.ACTION_OPEN_DEEPLINK_PAGE, home.action)
        assertTrue(home.getStringExtra("pushNotificationDeeplinkUrl")!!.contains("page=workspaces&jump_check_in=c42"))
    }

    @Test
    fun aCheckInPushFillsEachArgumentInItsPlace() {
        val notifications = deliver("businesstype" to "workspace", "category" to "WORKSPACE_CHECK_IN",
            "title" to "Desk reserved", "loc-key" to "Desk %2\$@ on floor %1\$@", "loc-args" to "[3, \"B2\"]",
            "extradata" to "{\"jump_checkin_code\":\"c42\",\"check_in_url\":\"https://127.0.0.1/checkin\",\"desk_id\":\"d4\"}")

        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("Desk B2 on floor 3", posted.extras.getCharSequence("android.text").toString())
    }
}
