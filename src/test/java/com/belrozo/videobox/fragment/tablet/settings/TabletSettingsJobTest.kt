package com.belrozo.videobox.fragment.tablet.settings

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.common.user.PTSettingHelper
import com.belrozo.videobox.fragment.SettingGeneralFragment
import com.belrozo.videobox.fragment.profile.ZmSettingsV2Fragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/**
 * On a tablet the settings list keeps the page its General row opens beside it; a switch changed
 * there is kept when the page closes and opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1024dp-h768dp-land")
class TabletSettingsJobTest {

    private val controllers = mutableListOf<ActivityController<out ZMActivity>>()

    @Before
    fun startAtTabletSize() {
        // The SDK application answers the rows' tablet check from this test's screen.
        VideoBoxApplication.unInitializeForSDK()
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
    }

    @After
    fun clear() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        PTSettingHelper.setBlurSnapshotEnabled(false)
        VideoBoxApplication.unInitializeForSDK()
    }

    private fun generalPage(settings: SimpleActivity): SettingGeneralFragment? =
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsTabFragment>().single()
            .childFragmentManager.findFragmentById(R.id.rightFragmentContainer) as? SettingGeneralFragment

    @Test
    fun generalSwitchChangedBesideTheListIsKept() {
        val home = Robolectric.buildActivity(ZMActivity::class.java).setup().also { controllers += it }.get()
        ZmSettingsV2Fragment.show(home)
        val settings = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity)
            .setup().also { controllers += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        settings.findViewById<View>(R.id.generalLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = generalPage(settings)!!
        assertTrue(settings.findViewById<View>(R.id.generalLayout)!!.isShown)
        assertFalse(page.requireView().findViewById<CheckedTextView>(R.id.chkBlurSnapshot)!!.isChecked)
        page.requireView().findViewById<View>(R.id.optionBlurSnapshot)!!.performClick()
        assertTrue(PTSettingHelper.isBlurSnapshotEnabled())

        // The page's back closes it; the list stays.
        page.requireView().findViewById<View>(R.id.topBar)!!.findViewById<View>(R.id.navigation)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(generalPage(settings))
        assertEquals(View.GONE, (settings.findViewById<View>(R.id.rightFragmentContainer)!!.parent as View).visibility)

        settings.findViewById<View>(R.id.generalLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generalPage(settings)!!.requireView().findViewById<CheckedTextView>(R.id.chkBlurSnapshot)!!.isChecked)
    }
}
