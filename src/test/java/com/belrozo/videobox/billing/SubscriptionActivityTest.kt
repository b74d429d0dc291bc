package com.belrozo.videobox.billing

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.billing.webview.SubscriptionPurchaseWebviewFragment
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The home screen hears the account's billing entitlement: the profile offers the upgrade, which opens the
 * subscription plans page; with the store stand-in nothing is bought.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionActivityTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theProfilesUpgradeOpensThePlansPageWhichStaysUnpaid() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        home.supportFragmentManager.fragments.filterIsInstance<ZmNavigationParentFragment>()
            .single { it.isResumed }.avatarView!!.performClick()
        val profile = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        profile.findViewById<View>(R.id.subscriptionLayout)!!.performClick()
        val plans = Robolectric.buildActivity(SubscriptionActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = plans.supportFragmentManager.fragments.filterIsInstance<SubscriptionPurchaseWebviewFragment>().single()
        assertNotNull(page.view)
        assertFalse(ViewModelProvider(page)[SubscriptionViewModel::class.java].purchaseState.value.isPurchased())
    }
}
