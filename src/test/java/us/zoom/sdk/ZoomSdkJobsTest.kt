package us.zoom.sdk

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import com.belrozo.videobox.conference.ui.ZmConfActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.charset.StandardCharsets
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The SDK's jobs through ZoomSDK as the app's meeting screen calls it: initialize and auth, join
 * a meeting, leave it.
 */
@RunWith(RobolectricTestRunner::class)
class ZoomSdkJobsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val sdk: ZoomSDK get() = ZoomSDK.getInstance()

    /** The results the initialize listener received, as (errorCode, internalErrorCode). */
    private val results = mutableListOf<Pair<Int, Int>>()
    private val initListener = object : ZoomSDKInitializeListener {
        override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
            results += errorCode to internalErrorCode
        }

        override fun onZoomAuthIdentityExpired() {}
    }

    private val statuses = mutableListOf<MeetingStatus>()
    private val meetingListener = object : MeetingServiceListener {
        override fun onMeetingStatusChanged(status: MeetingStatus, errorCode: Int, internalErrorCode: Int) {
            statuses += status
        }

        override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {}
    }

    @Before
    fun hostHasOpenGlEs2() {
        leaveAndUninitialize()
        glEsVersion(0x20000)
    }

    /** Other tests in this JVM start the SDK too: no meeting and no SDK are left behind. */
    @After
    fun leaveAndUninitialize() {
        sdk.meetingService?.removeListener(meetingListener)
        if (sdk.isInitialized && sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING) {
            sdk.inMeetingService.leaveCurrentMeeting(false)
            idle()
        }
        sdk.uninitialize()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun glEsVersion(version: Int) = shadowOf(app.getSystemService(ActivityManager::class.java))
        .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = version })

    /** An SDK JWT as the backend signs it (HS256, appKey and sdkKey, iat, exp, tokenExp), expiring at exp. */
    private fun jwt(exp: Long = System.currentTimeMillis() / 1000 + 7200): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val header = """{"alg":"HS256","typ":"JWT"}"""
        val claims = """{"appKey":"test-key","sdkKey":"test-key","iat":${exp - 7200},"exp":$exp,"tokenExp":$exp}"""
        val unsigned = b64.encodeToString(header.toByteArray()) + "." + b64.encodeToString(claims.toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("test-secret".toByteArray(), "HmacSHA256")) }
        return unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.toByteArray(StandardCharsets.UTF_8)))
    }

    /** Initializes as the meeting screen does and returns the listener's result once auth has answered. */
    private fun initialize(token: String, domain: String = "zoom.us"): Pair<Int, Int>? {
        results.clear()
        val params = ZoomSDKInitParams()
        params.jwtToken = token
        params.domain = domain
        params.enableLog = false
        sdk.initialize(app, initListener, params)
        idle()
        return results.singleOrNull()
    }

    /** Joins the event's meeting as the meeting screen does; returns the join's result code. */
    private fun join(): Int {
        val service = sdk.meetingService
        service.removeListener(meetingListener)
        service.addListener(meetingListener)
        val params = JoinMeetingParams()
        params.meetingNo = "81234567890"
        params.password = "morning1"
        params.displayName = "Asha Student"
        val options = JoinMeetingOptions()
        options.no_audio = false
        options.no_video = true
        return service.joinMeetingWithParams(app, params, options)
    }

    /** The next started meeting screen, skipping other started activities; null if none. */
    private fun startedMeetingScreen(): Intent? {
        val shadowApp = shadowOf(app)
        while (true) {
            val next = shadowApp.nextStartedActivity ?: return null
            if (next.component?.className == ZmConfActivity::class.java.name) return next
        }
    }

    @Test
    fun initializeReportsEachCheckedErrorThenSuccessToTheListener() {
        // An empty JWT is refused before anything starts.
        assertThrows(NullPointerException::class.java) { initialize("") }
        assertTrue(results.isEmpty())
        // A device without OpenGL ES 2 is not supported: 99.
        glEsVersion(0x10000)
        assertEquals(99 to 0, initialize(jwt()))
        glEsVersion(0x20000)
        // A domain that is no host name: 101, before any auth.
        assertEquals(101 to 0, initialize(jwt(), domain = "zoom"))
        // The auth server refuses an expired or a malformed JWT: 5 (raw 124).
        assertEquals(5 to 124, initialize(jwt(exp = System.currentTimeMillis() / 1000 - 60)))
        assertEquals(5 to 124, initialize("not.a.jwt"))
        assertFalse(sdk.isInitialized)
        // A well-formed, unexpired JWT is accepted.
        assertEquals(0 to 0, initialize(jwt()))
        assertTrue(sdk.isInitialized)
    }

    @Test
    fun joinMovesThroughConnectingToInMeetingAndOpensTheMeetingScreen() {
        assertEquals(0 to 0, initialize(jwt()))
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, sdk.meetingService.meetingStatus)
        assertEquals(MeetingError.MEETING_ERROR_SUCCESS, join())
        idle()
        assertEquals(listOf(MeetingStatus.MEETING_STATUS_CONNECTING, MeetingStatus.MEETING_STATUS_INMEETING), statuses)
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
        assertNotNull(startedMeetingScreen())
    }

    @Test
    fun leaveReturnsTheStatusToIdleAndClosesTheMeetingScreen() {
        assertEquals(0 to 0, initialize(jwt()))
        join()
        idle()
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, startedMeetingScreen()).setup().get()
        statuses.clear()
        sdk.inMeetingService.leaveCurrentMeeting(false)
        idle()
        assertEquals(MeetingStatus.MEETING_STATUS_DISCONNECTING, statuses.first())
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, sdk.meetingService.meetingStatus)
        assertTrue(screen.isFinishing)
    }
}
