package com.pelteza.app

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.service.FirebaseNotificationService
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.LoginActivity
import com.pelteza.app.ui.PrivacyConsentActivity
import com.pelteza.app.ui.SplashActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import com.google.gson.JsonParser
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.SessionPrefs
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/**
 * The app's jobs from its screens, against the backend replacement: start routing, consent,
 * login, the dashboard, the join of an event's meeting and push.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {
    private lateinit var backend: BackendServer
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"))
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stopBackend() {
        backend.stop()
        System.clearProperty("api.base.url")
    }

    /** Runs the main looper with the clock moving on until the condition holds or 10 s pass. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return condition()
    }

    private fun nextStarted(): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The next started activity of the given class, skipping others; null if none starts in 10 s. */
    private fun started(type: Class<out Activity>): Intent? {
        var next: Intent? = null
        waitFor { shadowOf(app as Application).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { next = it } != null }
        return next
    }

    private fun consent() = app.getSharedPreferences("next21_consent_prefs", 0).edit().putInt("privacy_policy_version", 1).commit()

    /** Logs in through the API and keeps the session as the login screen does. */
    private fun session(username: String = "student", password: String = "student123"): String = runBlocking {
        val body = ApiClient.getApi().login(LoginRequest(username, password, SessionPrefs.getDeviceId(app))).body()!!
        val user = body.user!!
        SessionPrefs.saveLoginInfo(app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        body.token!!
    }

    private fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    @Test
    fun splashRoutesToConsentThenLoginThenDashboard() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(PrivacyConsentActivity::class.java.name, nextStarted()!!.component!!.className)
        consent()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        session()
        app.getSharedPreferences("next21_prefs", 0).edit().putBoolean("resume_to_dashboard", true).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
        // The flag is used once.
        assertFalse(app.getSharedPreferences("next21_prefs", 0).getBoolean("resume_to_dashboard", true))
    }

    @Test
    fun agreeStoresTheConsentAndOpensLogin() {
        val consent = Robolectric.buildActivity(PrivacyConsentActivity::class.java).setup().get()
        consent.view<View>(R.id.btnAgree).performClick()
        assertEquals(1, app.getSharedPreferences("next21_consent_prefs", 0).getInt("privacy_policy_version", 0))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(consent.isFinishing)
    }

    private fun login(username: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<EditText>(R.id.etUsername).setText(username)
        login.view<EditText>(R.id.etPassword).setText(password)
        login.view<View>(R.id.btnLogin).performClick()
        return login
    }

    @Test
    fun goodLoginKeepsTheSessionAndOpensTheDashboard() {
        login("student", "student123")
        assertEquals(DashboardActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNotNull(SessionPrefs.getToken(app))
        assertEquals("Asha Student", app.getSharedPreferences("next21_prefs", 0).getString("full_name", null))
    }

    @Test
    fun refusedAndExpiredLoginsShowWhy() {
        val refused = login("student", "wrong")
        assertTrue(waitFor { refused.view<View>(R.id.tvError).visibility == View.VISIBLE })
        assertEquals("Invalid username or password", refused.text(R.id.tvError))
        val expired = login("expired", "expired123")
        assertTrue(waitFor { expired.view<View>(R.id.expiredCard).visibility == View.VISIBLE })
        assertEquals("Ravi Admin", expired.text(R.id.tvAdminName))
        assertNull(SessionPrefs.getToken(app))
    }

    @Test
    fun anOutdatedAppIsAskedToUpdateBeforeLogin() {
        backend.stop()
        val data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"))).asJsonObject
        data.getAsJsonObject("settings").addProperty("min_app_version", "9.0")
        backend = BackendServer(data).also { it.listen(0) }
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.port()}/")
        login("student", "student123")
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertNull(SessionPrefs.getToken(app))
    }

    @Test
    fun dashboardShowsTheAccountsEventsAndBannersAndLogsOut() {
        session()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.view<RecyclerView>(R.id.rvEvents)
        assertTrue(waitFor { list.adapter!!.itemCount == 2 })
        assertEquals("Asha Student", dashboard.text(R.id.tvUsername))
        assertTrue(waitFor { dashboard.view<View>(R.id.tvAlert).visibility == View.VISIBLE })
        assertEquals("Classes move to the new timetable next week.", dashboard.text(R.id.tvAlert))
        dashboard.view<View>(R.id.btnLogout).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNull(SessionPrefs.getToken(app))
    }

    @Test
    fun aLoginElsewhereSendsTheDashboardBackToLogin() {
        session()
        Robolectric.buildActivity(DashboardActivity::class.java).setup()
        nextStarted()
        // A newer login of the same account ends this session; the next check finds out.
        runBlocking { ApiClient.getApi().login(LoginRequest("student", "student123", "other-device")) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertNotNull(app.getSharedPreferences("next21_kick_prefs", 0).getString("kick_message", null))
        assertNull(SessionPrefs.getToken(app))
    }

    @Test
    fun tappingAnEventJoinsItsMeeting() {
        // The host device has OpenGL ES 2, which the meeting SDK asks for before it starts.
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        session()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.view<RecyclerView>(R.id.rvEvents)
        assertTrue(waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        // The meeting's JWT is fetched and cached; the meeting activity starts the SDK with it and
        // joins the event's meeting, whose screen opens.
        Robolectric.buildActivity(ZoomMeetingActivity::class.java, started(ZoomMeetingActivity::class.java)).setup()
        assertNotNull(started(ZmConfActivity::class.java))
        val jwt = dashboard.jwtCache["81234567890"]!!
        assertEquals(3, jwt.zoomJwt.split('.').size)
        assertTrue(jwt.expiryMs > System.currentTimeMillis())
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, ZoomSDK.getInstance().meetingService.meetingStatus)
    }

    @Test
    fun aPushMessageShowsANotificationAndANewTokenIsRegistered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("test").addData("title", "Class starts").addData("body", "Join now").build())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Class starts", shown.extras.getCharSequence("android.title").toString())
        assertEquals("Join now", shown.extras.getCharSequence("android.text").toString())
        assertEquals(DashboardActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
        // A new token goes to register_fcm_token.php.
        service.onNewToken("token-1")
        assertTrue(waitFor { ShadowLog.getLogsForTag("FCMService").any { it.msg == "FCM token registered" } })
    }
}
