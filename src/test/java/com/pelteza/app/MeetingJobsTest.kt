package com.pelteza.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCSDKError
import us.zoom.sdk.ZoomSDK
import java.lang.reflect.Proxy
import java.nio.file.Paths
import java.time.Duration

/**
 * The meeting's jobs from the app's join: muting and unmuting the local audio and video through
 * the SDK's in-meeting controllers, and leaving back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingJobsTest {
    private lateinit var backend: BackendServer
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private val sdk: ZoomSDK get() = ZoomSDK.getInstance()

    /** The in-meeting events a listener registered on the SDK hears, as method name and arguments. */
    private val heard = mutableListOf<Pair<String, List<Any?>>>()
    private val listener = Proxy.newProxyInstance(
        InMeetingServiceListener::class.java.classLoader, arrayOf(InMeetingServiceListener::class.java)
    ) { _, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "equals") false else 0
        heard.add(method.name to (args?.toList() ?: emptyList()))
        null
    } as InMeetingServiceListener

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
        if (sdk.isInitialized) {
            sdk.inMeetingService?.removeListener(listener)
            if (sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
                sdk.inMeetingService.leaveCurrentMeeting(false)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        sdk.uninitialize()
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
        System.clearProperty("api.base.url")
    }

    /** Runs the main looper with the clock moving on until the condition holds or 10 s pass. */
    private fun waitFor(steps: Int = 100, condition: () -> Boolean): Boolean {
        repeat(steps) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    /** The next started activity of the given class, skipping others; null if none starts in 10 s. */
    private fun started(type: Class<out Activity>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { next = it } != null }
        return next
    }

    private class Joined(val dashboard: DashboardActivity, val meeting: ZoomMeetingActivity, val screen: ZmConfActivity)

    /** Logs in, taps the dashboard's first event as AppJobsTest does and opens the meeting screen it starts. */
    private fun join(): Joined {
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
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, started(ZmConfActivity::class.java)).setup().get()
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
        // The activity's own follow-up tasks (mute on entry, gallery view, ...) run out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        sdk.inMeetingService.addListener(listener)
        return Joined(dashboard, meeting, screen)
    }

    private fun myAudioMuted() = sdk.inMeetingService.run { getUserInfoById(myUserID).audioStatus.isMuted }

    private fun heardMine(event: String): List<Any?> {
        val mine = sdk.inMeetingService.myUserID
        assertTrue(waitFor(10) { heard.any { it.first == event && it.second[0] == mine } })
        return heard.last { it.first == event && it.second[0] == mine }.second.also { heard.clear() }
    }

    @Test
    fun theLocalAudioMutesAndUnmutes() {
        join()
        val audio = sdk.inMeetingService.inMeetingAudioController
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, audio.muteMyAudio(false))
        assertFalse(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_UnMuted, heardMine("onUserAudioStatusChanged")[1])
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, audio.muteMyAudio(true))
        assertTrue(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_Muted, heardMine("onUserAudioStatusChanged")[1])
    }

    @Test
    fun theLocalVideoMutesAndUnmutes() {
        join()
        val video = sdk.inMeetingService.inMeetingVideoController
        assertTrue(video.canUnmuteMyVideo())
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, video.muteMyVideo(false))
        assertFalse(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_ON, heardMine("onUserVideoStatusChanged")[1])
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, video.muteMyVideo(true))
        assertTrue(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_OFF, heardMine("onUserVideoStatusChanged")[1])
    }

    @Test
    fun leaveClosesTheMeetingScreenAndReturnsToTheDashboard() {
        val joined = join()
        // Back on the meeting activity leaves the meeting; the ended status (before its 3 s
        // fallback) closes the meeting screen and the meeting activity.
        joined.meeting.onBackPressed()
        assertTrue(waitFor(25) { joined.meeting.isFinishing })
        assertTrue(joined.screen.isFinishing)
        assertTrue(sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE
            || sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_ENDED)
        assertFalse(joined.dashboard.isFinishing)
    }
}
