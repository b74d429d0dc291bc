package com.belrozo.videobox.billing

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The subscription plans page shows its purchase page; with the store stand-in nothing is bought. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionActivityTest {

    @Test
    fun plansPageShowsAndStaysUnpaid() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        val intent = Intent().putExtra(SubscriptionActivity.getExtraKey(), false)
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.fragments.filterIsInstance<SubscriptionPurchaseWebviewFragment>().single()
        assertNotNull(page.view)
        val state = ViewModelProvider(page)[SubscriptionViewModel::class.java].purchaseState.value
        assertFalse(state.isPurchased())
    }
}
