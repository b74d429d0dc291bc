package com.belrozo.videobox.conference.ui

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.SessionPrefs
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import us.zoom.videomeetings.R
import java.nio.file.Paths
import java.time.Duration

/**
 * The meeting screen after the app's join: its toolbar with its buttons, and the local user's
 * video unit in the main content.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingScreenJobTest {
    private lateinit var backend: BackendServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val sdk: ZoomSDK get() = ZoomSDK.getInstance()

    @Before
    fun startBackend() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
        // The host device has OpenGL ES 2, which the meeting SDK asks for before it starts.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
    }

    @After
    fun leaveAndUninitialize() {
        if (sdk.isInitialized && sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            sdk.inMeetingService.leaveCurrentMeeting(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        sdk.uninitialize()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
        System.clearProperty("api.base.url")
    }

    /** Runs the main looper with the clock moving on until the condition holds or 10 s pass. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    /** The next started activity of the given class, skipping others. */
    private fun started(type: Class<out Activity>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { next = it } != null }
        return next
    }

    /** Logs in, taps the dashboard's first event and opens the meeting screen the join starts. */
    private fun join(): ZmConfActivity {
        runBlocking {
            val body = ApiClient.getApi().login(LoginRequest("student", "student123", SessionPrefs.getDeviceId(app))).body()!!
            val user = body.user!!
            SessionPrefs.saveLoginInfo(app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.findViewById<RecyclerView>(com.pelteza.app.R.id.rvEvents)!!
        assertTrue(waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        Robolectric.buildActivity(ZoomMeetingActivity::class.java, started(ZoomMeetingActivity::class.java)).setup()
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, started(ZmConfActivity::class.java)).setup().get()
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return screen
    }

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
