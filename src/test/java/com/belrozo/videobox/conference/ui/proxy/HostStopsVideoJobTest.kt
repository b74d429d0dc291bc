package com.belrozo.videobox.conference.ui.proxy

import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.pelteza.app.AppJoin
import com.pelteza.app.shownWithText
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
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The meeting's host, on another device, stops this user's video: the video goes off, the toolbar
 * offers Start Video again and a tip says so. The tip goes with the meeting screen.
 */
@RunWith(RobolectricTestRunner::class)
class HostStopsVideoJobTest {
    private val joining = AppJoin()
    private var joined: AppJoin.Joined? = null
    private val tips get() = MeetingManager.instance.diContainer.layoutContainer.meetingTipPageController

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
        joined?.screenController?.run { if (!get().isDestroyed) pause().stop().destroy() }
    }

    @Test
    fun theHostStopsTheVideo() {
        // The device has a front camera.
        shadowOf(joining.app.getSystemService(CameraManager::class.java))
            .addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics())
        val joined = joining.join()
        this.joined = joined
        val screen = joined.screen
        val video = ZoomMeetingSDKVideoHelper.getInstance()
        screen.findViewById<View>(R.id.btnVideo)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(video.isMyVideoStarted)

        video.onHostStopVideo()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(video.isMyVideoStarted)
        assertEquals(1, shownWithText(screen.window.decorView, "Start Video").size)
        val notice = screen.getString(R.string.zm_msg_video_muted_by_host)
        assertTrue(joining.waitFor(20) { tips.bottomTipsFlow.value.any { it.message == notice } })

        // The meeting screen is destroyed while the tip is up: the tip does not stay for the next meeting's screen.
        joined.screenController.pause().stop().destroy()
        assertTrue(joining.waitFor(5) { tips.bottomTipsFlow.value.isEmpty() })
    }
}
