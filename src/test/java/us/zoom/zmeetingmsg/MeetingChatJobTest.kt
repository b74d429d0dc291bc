package us.zoom.zmeetingmsg

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.pelteza.app.R as AppR
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import com.pelteza.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment
import us.zoom.zmeetingmsg.fragment.ZmMeetingNormalChatInputFragment
import java.nio.file.Paths
import java.time.Duration

/**
 * The in-meeting chat from the app's join: opened from the meeting screen through the SDK, it
 * sends a message and shows it.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingChatJobTest {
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

    /** Logs in, taps the dashboard's first event as MeetingJobsTest does and opens the meeting screen it starts. */
    private fun join(): ZmConfActivity {
        runBlocking {
            val body = ApiClient.getApi().login(LoginRequest("student", "student123", SessionPrefs.getDeviceId(app))).body()!!
            val user = body.user!!
            SessionPrefs.saveLoginInfo(app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.findViewById<RecyclerView>(AppR.id.rvEvents)!!
        assertTrue(waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        Robolectric.buildActivity(ZoomMeetingActivity::class.java, started(ZoomMeetingActivity::class.java)).setup()
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, started(ZmConfActivity::class.java)).setup().get()
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, sdk.meetingService.meetingStatus)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return screen
    }

    @Test
    fun theMeetingChatOpensSendsAMessageAndShowsIt() {
        val meeting = join()
        // A meeting whose chat continues as a persistent chat gets the threads chat.
        (ConfInstMgr.getInstance().defaultConfContext as ZmBaseConfInst.Context).setPMCNewExperienceEnabled(true)
        sdk.inMeetingService.showZoomChatUI(meeting, 0)
        val intent = shadowOf(meeting).nextStartedActivity
        assertEquals(MeetingThreadsFragment::class.java.name, intent.getStringExtra("fragmentClass"))
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val threads = chat.supportFragmentManager.fragments.filterIsInstance<MeetingThreadsFragment>().single()
        // The meeting service hands the chat the meeting's input.
        assertTrue(chat.supportFragmentManager.allFragments().any { it is ZmMeetingNormalChatInputFragment })
        val screen = threads.requireView()
        val input = screen.find(EditText::class.java)!!
        val send = (input.parent as View).find(Button::class.java) { it !is EditText }!!
        input.setText("Hello everyone")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = screen.findViewById<RecyclerView>(R.id.threadsRecyclerView)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.flatMap { it.texts() }
        assertTrue(shown.toString(), shown.any { it.endsWith(": Hello everyone") })
        assertEquals("", input.text.toString())
    }

    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    private fun <T : View> View.find(type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && test(type.cast(this)!!)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type, test)?.let { return it }
        return null
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }
}
