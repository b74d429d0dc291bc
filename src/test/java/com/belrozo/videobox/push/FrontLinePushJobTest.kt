package com.belrozo.videobox.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.ptapp.ZmPTApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A front-line work push shows its notification for a frontline worker's account, and its tap
 * opens the home screen on the tab the push names (Shifts), with the push's deep link for the page;
 * other accounts get nothing shown.
 */
@RunWith(RobolectricTestRunner::class)
class FrontLinePushJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun clear() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(false)
        ZmPTApp.getInstance().commonApp.setFrontLineEnabled(false)
    }

    private fun deliver(): NotificationManager {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").addData("flwPush", "Your shift starts at 9:00")
            .addData("title", "Shift reminder").addData("targetPage", "shifts").addData("cardId", "c-7").build())
        return context.getSystemService(NotificationManager::class.java)!!
    }

    @Test
    fun aFrontLinePushOpensTheShiftsPage() {
        ZmPTApp.getInstance().loginApp.setWebSignedOn(true)
        ZmPTApp.getInstance().commonApp.setFrontLineEnabled(true)
        val posted = shadowOf(deliver()).allNotifications.single()
        assertEquals("Shift reminder", posted.extras.getCharSequence("android.title").toString())
        assertEquals("Your shift starts at 9:00", posted.extras.getCharSequence("android.text").toString())

        // The tap opens the home screen on the Shifts tab with the push's deep link for the page (the
        // page itself needs the apps engine's native library, which the build can't load).
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IMActivity::class.java.name, tap.component!!.className)
        assertEquals("flwshifts", tap.getStringExtra("mInitTabCodeInHome"))
        assertTrue(tap.getBundleExtra("mInitTabExtraInHome")!!.getString("flwJsonParam")!!.contains("c-7"))
    }

    @Test
    fun aFrontLinePushShowsNothingForOtherAccounts() {
        assertTrue(shadowOf(deliver()).allNotifications.isEmpty())
    }
}
