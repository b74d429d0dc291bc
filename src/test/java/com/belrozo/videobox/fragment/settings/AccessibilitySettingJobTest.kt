package com.belrozo.videobox.fragment.settings

import android.os.Looper
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.menus.settings.AccessibilityMenu
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/** The settings' accessibility row opens its page; a setting turned on there is still on when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccessibilitySettingJobTest {

    private fun openAccessibilityPage(settings: ZMFragment): SimpleActivity {
        AccessibilityMenu().onClick(settings)
        val intent = shadowOf(settings.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun aChangedSettingIsKept() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = ZMFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()

        val page = openAccessibilityPage(settings)
        assertFalse(page.findViewById<CheckedTextView>(R.id.checkDimScreenShareVideo)!!.isChecked)
        page.findViewById<android.view.View>(R.id.optionDimScreenShareVideo)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.findViewById<CheckedTextView>(R.id.checkDimScreenShareVideo)!!.isChecked)
        page.finish()

        val again = openAccessibilityPage(settings)
        assertTrue(again.findViewById<CheckedTextView>(R.id.checkDimScreenShareVideo)!!.isChecked)
    }
}
