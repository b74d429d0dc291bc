package com.belrozo.videobox

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.videomeetings.R

/**
 * In a meeting joined from the app, More -> Audio Settings shows the in-meeting audio settings: the audio
 * profiles, the one the meeting's audio uses checked (no profile is saved here: background noise suppression);
 * a profile picked there stays picked and the meeting's audio uses it.
 */
@RunWith(RobolectricTestRunner::class)
class InMeetingAudioSettingsJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() = joining.stop()

    /** Opens More -> Audio Settings in a meeting joined from the app. */
    private fun openAudioSettings(): View {
        val screen = joining.join().screen
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single()
        withText(sheet.requireView(), "Audio Settings").first().performClick()
        val settings = Robolectric.buildActivity(InMeetingSettingsActivity::class.java,
            joining.started(InMeetingSettingsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Audio Settings", settings.title)
        return settings.window.decorView
    }

    @Test
    fun aPickedProfileStaysPicked() {
        val page = openAudioSettings()
        assertTrue((withText(page, "Suppress background noise").single() as RadioButton).isChecked)
        assertTrue(withText(page, "Allow participants to unmute themselves").isEmpty())
        val originalSound = withText(page, "Original sound").single() as RadioButton
        originalSound.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(originalSound.isChecked)
        assertFalse((withText(page, "Suppress background noise").single() as RadioButton).isChecked)
        // The meeting's audio now uses original sound: the engine keeps the profile.
        assertEquals(2, AudioSettingHelper.getInstance().audioProfile!!.profile)
    }
}
