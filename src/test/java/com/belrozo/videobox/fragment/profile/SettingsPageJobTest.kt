package com.belrozo.videobox.fragment.profile

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.common.user.PTSettingHelper
import com.belrozo.videobox.fragment.SettingGeneralFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.videomeetings.R

/** The home settings page opens with its rows; General opens its page, and a setting changed there is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsPageJobTest {

    @After
    fun resetSetting() {
        PTSettingHelper.setBlurSnapshotEnabled(false)
    }

    private fun openGeneral(settings: SimpleActivity): SimpleActivity {
        settings.findViewById<View>(R.id.generalLayout)!!.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(SettingGeneralFragment::class.java.name, intent.getStringExtra("fragmentClass"))
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun settingsOpenAndAChangedSettingIsKept() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", ZmSettingsV2Fragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val settings = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.findViewById<View>(R.id.generalLayout)!!.isShown)
        assertTrue(settings.findViewById<View>(R.id.notificationsLayout)!!.isShown)

        val page = openGeneral(settings)
        assertFalse(page.findViewById<CheckedTextView>(R.id.chkBlurSnapshot)!!.isChecked)
        page.findViewById<View>(R.id.optionBlurSnapshot)!!.performClick()
        assertTrue(PTSettingHelper.isBlurSnapshotEnabled())
        page.finish()

        val again = openGeneral(settings)
        assertTrue(again.findViewById<CheckedTextView>(R.id.chkBlurSnapshot)!!.isChecked)
    }
}
