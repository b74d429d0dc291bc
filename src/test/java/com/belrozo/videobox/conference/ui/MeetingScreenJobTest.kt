package com.belrozo.videobox.conference.ui

import android.view.View
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.sdk.ZoomSDK
import us.zoom.videomeetings.R

/**
 * The meeting screen after the app's join: its toolbar with its buttons, and the local user's
 * video unit in the main content.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingScreenJobTest {
    private val joining = AppJoin()
    private val sdk: ZoomSDK get() = joining.sdk

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun join(): ZmConfActivity = joining.join().screen

    @Test
    fun theMeetingScreenShowsTheToolbarAndTheLocalUsersVideo() {
        val screen = join()

        val video = screen.findViewById<ZmActiveUserVideoView>(R.id.videoView)!!
        assertTrue(video.isShown)
        assertEquals(sdk.inMeetingService.myUserID, video.userId)

        for (button in listOf(R.id.btnLeave, R.id.btnAudio, R.id.btnVideo, R.id.btnShare, R.id.btnPList, R.id.btnMore)) {
            val name = screen.resources.getResourceEntryName(button)
            val view = screen.findViewById<View>(button)
            assertNotNull(name, view)
            assertTrue(name, view!!.isShown)
        }
    }
}
