package com.belrozo.videobox.fragment.settings

import android.os.Looper
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.menus.settings.VideoEffectsMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/** The settings' video and effects row opens its page; HD video switched there stays so when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEffectsSettingJobTest {

    private fun openVideoEffectsPage(settings: ZMFragment): SimpleActivity {
        VideoEffectsMenu().onClick(settings)
        val intent = shadowOf(settings.requireActivity()).nextStartedActivity
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun hdVideoSwitchedIsKept() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = ZMFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()

        val page = openVideoEffectsPage(settings)
        val wanted = !page.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked
        page.findViewById<android.view.View>(R.id.optionHDVideo)!!.performClick()
        assertEquals(wanted, page.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked)
        page.finish()

        val again = openVideoEffectsPage(settings)
        assertEquals(wanted, again.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked)
    }
}
