package com.belrozo.videobox.conference.ui.proxy

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.dialog.ZmNewNamePasswordDialog
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView
import com.google.gson.JsonParser
import com.pelteza.app.AppJoin
import com.pelteza.app.R
import com.pelteza.app.model.LoginRequest
import com.pelteza.app.ui.DashboardActivity
import com.pelteza.app.ui.ZoomMeetingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.SessionPrefs
import us.zoom.sdk.MeetingStatus
import us.zoom.uicommon.dialog.CommonAlertDialog
import java.nio.file.Files
import java.nio.file.Paths

/**
 * An event whose meeting passcode the backend does not list: the app joins without one, the meeting
 * asks for it on the meeting screen, and the passcode typed there lets the join go on into the meeting.
 */
@RunWith(RobolectricTestRunner::class)
class NamePasswordJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() {
        val data = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/backend/data.json")))).asJsonObject
        data.getAsJsonArray("events")[0].asJsonObject.remove("meeting_password")
        val file = Files.createTempFile("events", ".json")
        Files.write(file, data.toString().toByteArray())
        joining.start(file)
    }

    @After
    fun leaveAndUninitialize() {
        // A join still waiting for its passcode is given up, as the dialog's Cancel does.
        if (joining.sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
            ConfInstMgr.getInstance().defaultConfInst.leaveConference()
            shadowOf(Looper.getMainLooper()).idle()
        }
        joining.stop()
    }

    private fun field(view: View, hint: String): EditText? = when {
        view is EditText && view.hint?.toString() == hint -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it), hint) }
        else -> null
    }

    /** Logs in and taps the event without a passcode: the join waits, and the meeting screen opens to ask. */
    private fun joinWithoutPasscode(): ZmConfActivity {
        val app = joining.app
        runBlocking {
            val body = ApiClient.getApi().login(LoginRequest("student", "student123", SessionPrefs.getDeviceId(app))).body()!!
            val user = body.user!!
            SessionPrefs.saveLoginInfo(app, body.token, user.username, user.full_name, user.level, user.expiry_date)
        }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val list = dashboard.findViewById<RecyclerView>(R.id.rvEvents)!!
        assertTrue(joining.waitFor { list.adapter!!.itemCount == 2 && list.childCount > 0 })
        list.getChildAt(0).performClick()
        Robolectric.buildActivity(ZoomMeetingActivity::class.java, joining.started(ZoomMeetingActivity::class.java)).setup()
        val screen = Robolectric.buildActivity(ZmConfActivity::class.java, joining.started(ZmConfActivity::class.java)).setup().get()
        assertEquals(MeetingStatus.MEETING_STATUS_CONNECTING, joining.sdk.meetingService.meetingStatus)
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun passcodeDialog(screen: ZmConfActivity): CommonAlertDialog =
        (screen.supportFragmentManager.findFragmentByTag(ZmNewNamePasswordDialog::class.java.name) as DialogFragment).dialog as CommonAlertDialog

    private fun passcodeField(screen: ZmConfActivity): EditText =
        field(passcodeDialog(screen).window!!.decorView, screen.getString(us.zoom.videomeetings.R.string.zm_hint_meeting_passcode_171920))!!

    @Test
    fun theMeetingAsksForItsPasscodeAndTheAnswerLetsTheJoinGoOn() {
        val screen = joinWithoutPasscode()
        passcodeField(screen).setText("morning1")
        passcodeDialog(screen).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()

        assertTrue(joining.waitFor { joining.sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_INMEETING })
        shadowOf(Looper.getMainLooper()).idle()
        // The screen that opened to ask shows the meeting: its toolbar and the local user's video.
        for (button in listOf(R.id.btnLeave, R.id.btnAudio, R.id.btnVideo, R.id.btnMore)) {
            assertTrue(screen.resources.getResourceEntryName(button), screen.findViewById<View>(button)?.isShown == true)
        }
        assertEquals(joining.sdk.inMeetingService.myUserID, screen.findViewById<ZmActiveUserVideoView>(R.id.videoView)!!.userId)
    }

    @Test
    fun anEmptyPasscodeIsRefusedAndAskedForAgain() {
        val screen = joinWithoutPasscode()
        passcodeDialog(screen).getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(screen.getString(us.zoom.videomeetings.R.string.zm_lbl_incorrect_meeting_passcode_171920),
            passcodeField(screen).error?.toString())
        assertEquals(MeetingStatus.MEETING_STATUS_CONNECTING, joining.sdk.meetingService.meetingStatus)
    }
}
