package com.belrozo.videobox.fragment.settings

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.menus.settings.AudioMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R

/** The settings' audio row opens its page on the profile in use; a tap on another profile selects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioSettingJobTest {

    /** The SDK application goes down with the engine's audio settings (the profile the tap saved). */
    @After
    fun tearDown() = VideoBoxApplication.unInitializeForSDK()

    @Test
    fun aTappedProfileIsSelected() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = ZMFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()

        AudioMenu().onClick(settings)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Without a saved profile the page starts on background noise suppression.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkAutoNoise)!!.visibility)

        page.findViewById<View>(R.id.optionOriginalSound)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkOriginalSound)!!.visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.chkAutoNoise)!!.visibility)
    }
}
