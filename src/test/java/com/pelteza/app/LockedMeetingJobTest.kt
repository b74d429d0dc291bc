package com.pelteza.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlinx.coroutines.runBlocking
import unnamed.ApiClient
import unnamed.SessionPrefs
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.sdk.MeetingStatus

/**
 * The host locks the meeting from another device: the event's join is refused with the app's
 * message and its meeting screen closes; once the host unlocks it, the join gets in, and the SDK
 * tells when the host locks the meeting under way.
 */
@RunWith(RobolectricTestRunner::class)
class LockedMeetingJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun unlockAndLeave() {
        ZoomMeetingSDKMeetingHelper.getInstance().onLockedByHost(false)
        joining.stop()
    }

    private fun shownText(view: View, text: String): Boolean = view.isShown && when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shownText(view.getChildAt(it), text) }
        else -> false
    }

    /** Logs in as AppJoin does, taps the dashboard's first event and opens the join screen it starts. */
    private fun tapTheEvent(): ZoomMeetingActivity {
        runBlocking {
            val body = ApiClient.getApi().login(LoginRequest("student", "student123", SessionPrefs.getDeviceId(joining.app))).body()!!
            val user = body.user!!
            SessionPrefs.saveLoginInfo(joining.app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEvents)!!
        assertTrue(joining.waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        return Robolectric.buildActivity(ZoomMeetingActivity::class.java, joining.started(ZoomMeetingActivity::class.java)).setup().get()
    }

    @Test
    fun aLockedMeetingRefusesTheJoinAndUnlockingLetsItIn() {
        ZoomMeetingSDKMeetingHelper.getInstance().onLockedByHost(true)
        val meeting = tapTheEvent()
        assertTrue(joining.waitFor { shownText(meeting.window.decorView, "Meeting is Locked by Host") })
        assertTrue(joining.waitFor(40) { meeting.isFinishing })

        ZoomMeetingSDKMeetingHelper.getInstance().onLockedByHost(false)
        joining.join()
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, joining.sdk.meetingService.meetingStatus)

        ZoomMeetingSDKMeetingHelper.getInstance().onLockedByHost(true)
        assertTrue(joining.sdk.inMeetingService.isMeetingLocked)
    }
}
