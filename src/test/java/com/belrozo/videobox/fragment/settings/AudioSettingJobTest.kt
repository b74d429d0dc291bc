package com.belrozo.videobox.fragment.settings

import android.os.Looper
import android.view.View
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The settings' audio row opens its page on the profile in use; a tap on another profile selects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioSettingJobTest {

    /** The SDK application goes down with the engine's audio settings (the profile the tap saved). */
    @After
    fun tearDown() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        VideoBoxApplication.unInitializeForSDK()
    }

    @Test
    fun aTappedProfileIsSelected() {
        val settings = openSettings()

        settings.findViewById<View>(R.id.audioLayout)!!.performClick()
        val page = settings.next()
        // Without a saved profile the page starts on background noise suppression.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkAutoNoise)!!.visibility)

        page.findViewById<View>(R.id.optionOriginalSound)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.chkOriginalSound)!!.visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.chkAutoNoise)!!.visibility)
    }
}
