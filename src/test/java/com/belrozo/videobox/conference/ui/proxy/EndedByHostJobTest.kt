package com.belrozo.videobox.conference.ui.proxy

import android.app.Application
import android.os.Looper
import com.belrozo.videobox.MeetingEndMessageActivity
import com.belrozo.videobox.VideoBoxApplication
import androidx.recyclerview.widget.RecyclerView
import com.pelteza.app.AppJoin
import com.pelteza.app.R
import com.pelteza.app.ui.ZoomMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import us.zoom.internal.helper.AppLifecycleRegistrar
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.sdk.MeetingError
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import java.time.Duration

/**
 * The meeting's host, on another device, ends the meeting or removes this user from it: the
 * meeting screen finishes and the end message tells the user why. A removed user may not join the
 * meeting again.
 */
@RunWith(RobolectricTestRunner::class)
class EndedByHostJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() {
        // The SDK application that shows the end message binds to this test's application, not to one
        // an earlier test initialized the SDK on and left.
        VideoBoxApplication.unInitializeForSDK()
        joining.start()
        // The meeting screens are followed on this application (the end finds the screen to close there): the
        // SDK's initialize skips this when the engine stand-in still holds an earlier test's auth.
        AppLifecycleRegistrar.getInstance().register(joining.app as Application)
    }

    @After
    fun leaveAndUninitialize() {
        joining.stop()
        // The host ends the meeting: the engine stand-in lets the removed user join its next session.
        ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost()
    }

    private fun endsWith(hostAction: () -> Unit, message: String): AppJoin.Joined {
        val joined = joining.join()
        val screen = joined.screen
        hostAction()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(screen.isFinishing)
        Robolectric.buildActivity(MeetingEndMessageActivity::class.java, joining.started(MeetingEndMessageActivity::class.java)).setup()
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        return joined
    }

    @Test
    fun theHostEndsTheMeeting() {
        endsWith({ ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost() }, "The host ended the meeting.")
    }

    @Test
    fun theHostRemovesTheUser() {
        val dashboard = endsWith({ ZoomMeetingSDKMeetingHelper.getInstance().onRemovedByHost() }, "The host removed you from the meeting.").dashboard
        var refusal = MeetingError.MEETING_ERROR_SUCCESS
        val listener = object : MeetingServiceListener {
            override fun onMeetingStatusChanged(status: MeetingStatus, errorCode: Int, internalErrorCode: Int) {
                if (status == MeetingStatus.MEETING_STATUS_FAILED) refusal = errorCode
            }

            override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {}
        }
        joining.sdk.meetingService.addListener(listener)
        try {
            // The user taps the event again: the join of the meeting they were removed from is refused.
            dashboard.findViewById<RecyclerView>(R.id.rvEvents)!!.getChildAt(0).performClick()
            Robolectric.buildActivity(ZoomMeetingActivity::class.java, joining.started(ZoomMeetingActivity::class.java)).setup()
            assertTrue(joining.waitFor { refusal == MeetingError.MEETING_ERROR_REMOVED_BY_HOST })
        } finally {
            joining.sdk.meetingService.removeListener(listener)
        }
    }
}
