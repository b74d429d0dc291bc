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
import us.zoom.docs.ui.pt.ZoomDocsPtFragment
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * The bar's last item opens the More sheet with the tabs the bar has no room for (docs among them:
 * the account has docs on); a tap on Docs opens the docs page.
 */
@RunWith(RobolectricTestRunner::class)
class MoreSheetJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theMoreItemShowsTheOtherTabsAndDocsOpensItsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        val bar = home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!
        home.screen()
        bar.navigationItems.last().viewReference!!.get()!!.performClick()

        val sheet = home.findViewById<View>(R.id.moreSheetContainer)!!
        home.screen()
        val tabs = sheet.texts()
        assertTrue(tabs.toString(), tabs.containsAll(listOf("Docs", "Contacts", "Apps")))

        // The sheet's tab is the item around its label.
        (sheet.find { it.text.toString() == "Docs" }!!.parent as View).performClick()
        home.screen()
        home.screen()
        val navigation = ViewModelProvider(home)[ZmNavigationViewModel::class.java]
        assertTrue(navigation.getContentFragment("docs") is ZoomDocsPtFragment)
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

    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
