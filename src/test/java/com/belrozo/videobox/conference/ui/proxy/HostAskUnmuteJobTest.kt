package com.belrozo.videobox.conference.ui.proxy

import android.content.DialogInterface
import android.os.Looper
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.ui.dialog.ZmNewConfAllowTalkDialog
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import java.time.Duration

/**
 * A meeting dialog the engine asks for: the host asks this user (muted) to unmute, the meeting
 * screen's dialog proxy (which the screen's main proxy attaches) shows the question, and its
 * Unmute button unmutes the user's audio in the engine.
 */
@RunWith(RobolectricTestRunner::class)
class HostAskUnmuteJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theHostsRequestToUnmuteShowsAndUnmuteUnmutes() {
        val screen = joining.join().screen
        val myself = AppHelper.getMyself()!!
        myself.setAudioType(CmmUser.AUDIO_TYPE_VOIP)
        ZoomMeetingSDKAudioHelper.getInstance().muteMyAudio(true)

        ZoomMeetingSDKAudioHelper.getInstance().onHostAskUnmute()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<ZmNewConfAllowTalkDialog>().single()
        (dialog.dialog as CommonAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(myself.audioStatusObj.isMuted)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmNewConfAllowTalkDialog && it.isShowing })
    }
}
