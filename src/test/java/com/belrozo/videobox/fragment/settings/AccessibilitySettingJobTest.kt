package com.belrozo.videobox.fragment.settings

import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The settings' accessibility row opens its page; a setting turned on there is still on when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccessibilitySettingJobTest {

    @After
    fun signOut() = ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)

    private fun openAccessibilityPage(settings: FragmentActivity): FragmentActivity {
        settings.findViewById<View>(R.id.accessibilityLayout)!!.performClick()
        return settings.next()
    }

    @Test
    fun aChangedSettingIsKept() {
        val settings = openSettings()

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
