package com.belrozo.videobox.fragment.settings

import android.view.View
import android.widget.CheckedTextView
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.next
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The settings' video and effects row opens its page; HD video switched there stays so when the page opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoEffectsSettingJobTest {

    @After
    fun signOut() = ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)

    private fun openVideoEffectsPage(settings: FragmentActivity): FragmentActivity {
        settings.findViewById<View>(R.id.videoEffectsLayout)!!.performClick()
        return settings.next()
    }

    @Test
    fun hdVideoSwitchedIsKept() {
        val settings = openSettings()

        val page = openVideoEffectsPage(settings)
        val wanted = !page.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked
        page.findViewById<android.view.View>(R.id.optionHDVideo)!!.performClick()
        assertEquals(wanted, page.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked)
        page.finish()

        val again = openVideoEffectsPage(settings)
        assertEquals(wanted, again.findViewById<CheckedTextView>(R.id.chkHDVideo)!!.isChecked)
    }
}
