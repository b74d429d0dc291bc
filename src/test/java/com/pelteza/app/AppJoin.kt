package com.pelteza.app

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ApiClient
import unnamed.SessionPrefs
import us.zoom.core.helper.AppContextProvider
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import java.nio.file.Paths
import java.time.Duration

/**
 * The app's join as the meeting tests drive it: the local backend, a login, the dashboard's first
 * event tapped, and the meeting screen that the join opens.
 */
class AppJoin {
    private lateinit var backend: BackendServer
    private val screens = mutableListOf<ActivityController<ZmConfActivity>>()
    val app: Context get() = RuntimeEnvironment.getApplication()
    val sdk: ZoomSDK get() = ZoomSDK.getInstance()

    /** The screens of a join; screenController takes the meeting screen through the rest of its life. */
    class Joined(val dashboard: DashboardActivity, val meeting: ZoomMeetingActivity, val screenController: ActivityController<ZmConfActivity>) {
        val screen: ZmConfActivity get() = screenController.get()
    }

    /** Starts the backend on the data file (accounts, events), the project's own by default. */
    @JvmOverloads
    fun start(data: java.nio.file.Path = Paths.get("stubs/backend/data.json")) {
        backend = BackendServer.start(0, data)
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
        // The host device has OpenGL ES 2, which the meeting SDK asks for before it starts.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        // The person allowed the microphone and the camera when the app asked, at login.
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The app starts with no meeting screen in front: an earlier test's screens stay resumed in this JVM, and
        // the app's D-pad controls would go over the one left in ZoomMeetingActivity.mainActivityRef.
        ZoomMeetingActivity.mainActivityRef = null
    }

    /** Leaves a meeting still on, uninitializes the SDK and stops the backend. */
    fun stop() {
        if (sdk.isInitialized && sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            sdk.inMeetingService.leaveCurrentMeeting(false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The meeting screens go as the left meeting's do (Robolectric keeps finished ones): a screen left up goes on
        // composing the process-wide tips, and a timer of its ending after the last idle wedges Compose for later tests.
        screens.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        screens.clear()
        shadowOf(Looper.getMainLooper()).idle()
        sdk.uninitialize()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
        System.clearProperty("api.base.url")
        // The join bound the process-wide SDK application and app context to this test's application; a later
        // test would keep reading its resources and screen size (after a tablet-sized join, the next test's
        // pages took their tablet forms). Unbound, the next test's application binds its own as it starts.
        VideoBoxApplication.unInitializeForSDK()
        AppContextProvider.setApplication(null)
    }

    /** Runs the main looper with the clock moving on until the condition holds or steps times 100 ms pass. */
    fun waitFor(steps: Int = 100, condition: () -> Boolean): Boolean {
        repeat(steps) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    /** The next started activity of the given class, skipping others; null if none starts in 10 s. */
    fun started(type: Class<out Activity>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { next = it } != null }
        return next
    }

    /** Logs in, taps the dashboard's first event as AppJobsTest does and opens the meeting screen it starts. */
    fun join(): Joined {
        runBlocking {
            val body = ApiClient.getApi().login(LoginRequest("student", "student123", SessionPrefs.getDeviceId(app))).body()!!
            val user = body.user!!
            SessionPrefs.saveLoginInfo(app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEvents)!!
        assertTrue(waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        val meeting = Robolectric.buildActivity(ZoomMeetingActivity::class.java, started(ZoomMeetingActivity::class.java)).setup().get()
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, started(ZmConfActivity::class.java)).setup()
        screens += screen
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
        // The activity's own follow-up tasks (mute on entry, gallery view, ...) run out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return Joined(dashboard, meeting, screen)
    }
}
