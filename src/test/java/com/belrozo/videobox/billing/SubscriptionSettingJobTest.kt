package com.belrozo.videobox.billing

import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog

/** The subscription settings page asks the account's entitlement through the main service; the billing stand-in answers unpaid: the expired alert shows and the upgrade is offered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionSettingJobTest {

    @Test
    fun settingsPageAnswersUnpaid() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()

        SubscriptionSettingFragment.showWithBundle(opener, Bundle())
        Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(opener).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val alert = ShadowDialog.getLatestDialog()
        assertTrue(alert is CommonAlertDialog && alert.isShowing)
        assertTrue(BillingHelper.shouldShowUpgrade())
    }
}
