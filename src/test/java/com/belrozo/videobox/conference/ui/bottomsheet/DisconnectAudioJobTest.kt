package com.belrozo.videobox.conference.ui.bottomsheet

import android.os.Looper
import android.view.View
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.more.ZmMobileMoreActionSheet
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper
import us.zoom.videomeetings.R

/**
 * In a meeting joined from the app, More -> Disconnect Audio disconnects the computer audio: More no longer offers it
 * and the toolbar's audio button joins the audio.
 */
@RunWith(RobolectricTestRunner::class)
class DisconnectAudioJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leave() {
        joining.stop()
        ZoomMeetingSDKAudioHelper.getInstance().release()
    }

    private fun openMore(screen: com.belrozo.videobox.conference.ui.ZmConfActivity): View {
        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<ZmMobileMoreActionSheet>().single().requireView()
    }

    @Test
    fun disconnectAudioDisconnectsTheComputerAudio() {
        val screen = joining.join().screen
        withText(openMore(screen), "Disconnect Audio").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CmmUser.AUDIO_TYPE_NONE, ConfInstMgr.getInstance().defaultConfInst.myself!!.audioStatusObj.audiotype)
        assertEquals("Join Audio", screen.findViewById<android.widget.TextView>(R.id.btnAudio)!!.text.toString())
        assertTrue(withText(openMore(screen), "Disconnect Audio").isEmpty())
    }

    @Test
    fun theCarsDisconnectAudioLeavesTheAudioDisconnected() {
        val screen = joining.join().screen
        // The engine reports the conference ready (command 8), as it does once a join completes.
        com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onConfCmdStatus(8, 0)
        com.belrozo.videobox.auto.AudioEventCallback(screen).disconnectAudio()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(CmmUser.AUDIO_TYPE_NONE, ConfInstMgr.getInstance().defaultConfInst.myself!!.audioStatusObj.audiotype)
    }
}
