package com.belrozo.videobox

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The account has the revenue accelerator on: its tab is in the More sheet and opens the revenue accelerator page. */
@RunWith(RobolectricTestRunner::class)
class ZraTabJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theRevenueAcceleratorTabOpensItsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        home.screen()
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.last().viewReference!!.get()!!.performClick()
        home.screen()

        val title = home.getString(R.string.zm_zra_tab_title_846362)
        val tab = home.findViewById<View>(R.id.moreSheetContainer)!!.find { it.text.toString() == title }
        (tab!!.parent as View).performClick()
        home.screen()
        home.screen()
        val navigation = ViewModelProvider(home)[ZmNavigationViewModel::class.java]
        assertTrue(navigation.getContentFragment("zra") is ZoomRevenueAcceleratorFragment)
    }

    private fun android.app.Activity.screen() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }

    private fun View.find(test: (TextView) -> Boolean): TextView? {
        if (this is TextView && test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }
}
