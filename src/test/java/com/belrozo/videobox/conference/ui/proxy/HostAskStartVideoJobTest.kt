package com.belrozo.videobox.conference.ui.proxy

import android.content.DialogInterface
import android.hardware.camera2.CameraManager
import android.os.Looper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper
import us.zoom.uicommon.dialog.CommonAlertDialog
import java.time.Duration

/**
 * A meeting dialog the engine asks for: the host asks this user (video off) to start the video, the
 * meeting screen asks, and its Start My Video button starts the video on the device's camera.
 */
@RunWith(RobolectricTestRunner::class)
class HostAskStartVideoJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        // The engine stand-in's video session forgets the camera and the video it started.
        ZmVideoMultiInstHelper.getDefaultVideoMgr()?.run {
            stopMyVideo(0)
            setCameras(emptyList())
        }
        joining.stop()
    }

    @Test
    fun theHostsRequestToStartVideoShowsAndStartStartsTheVideo() {
        // The device has a front camera.
        shadowOf(joining.app.getSystemService(CameraManager::class.java))
            .addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
        joining.join()
        val video = ZoomMeetingSDKVideoHelper.getInstance()
        video.muteMyVideo()

        video.onHostAskStartVideo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val dialog = ShadowDialog.getLatestDialog() as CommonAlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Start My Video", dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(video.isMyVideoStarted)
        assertFalse(dialog.isShowing)
    }
}
