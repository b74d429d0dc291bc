package com.belrozo.videobox.conference.ui.proxy

import android.os.Looper
import android.view.View
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.ui.bottomsheet.ZmAudioBottomSheet
import com.belrozo.videobox.dialog.NewSwitchOutputAudioDialog
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppHelper
import unnamed.AudioRouteManagerFactory
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The audio button of a joined meeting whose user has no audio: the status proxy that the meeting
 * screen's MainUIProxy attaches hears the audio model's request and the audio choices (the audio
 * sheet) show.
 */
@RunWith(RobolectricTestRunner::class)
class AudioSelectionJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theAudioButtonWithoutAudioShowsTheAudioChoices() {
        val screen = joining.join().screen
        // The engine reports that this user's audio is not connected.
        AppHelper.getMyself()!!.setAudioType(CmmUser.AUDIO_TYPE_NONE)

        screen.findViewById<View>(R.id.btnAudio)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(screen.supportFragmentManager.fragments.any { it is ZmAudioBottomSheet })
    }

    /** The audio route switches while the output picker shows and the user leaves the app at once: the picker closes. */
    @Test
    fun theOutputPickerClosesWhenTheUserLeavesRightAfterARouteSwitch() {
        val joined = joining.join()
        NewSwitchOutputAudioDialog.showDialog(joined.screen.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(joined.screen.supportFragmentManager.fragments.any { it is NewSwitchOutputAudioDialog })

        AudioRouteManagerFactory.getInstance().currentRouteManager.notifyRouteSwitched()
        joined.screenController.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(joined.screen.supportFragmentManager.fragments.none { it is NewSwitchOutputAudioDialog })
        joined.screenController.destroy()
    }
}
