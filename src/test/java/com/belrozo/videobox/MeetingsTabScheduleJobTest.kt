package com.belrozo.videobox

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.ptapp.CalendarEventsMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.screen
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.tap

/**
 * The Meetings tab's Schedule, from the client's start (its launcher entry, signed in): the schedule page
 * schedules a meeting, its details show, and their Start joins it as its host on the meeting screen.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingsTabScheduleJobTest {

    @After
    fun signOut() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(false)
        shadowOf(Looper.getMainLooper()).idle()
        CalendarEventsMgr.getInstance().clearEvents()
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun aScheduledMeetingsDetailsStartItAsItsHost() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()!!.setUserName("Asha Student")
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems
            .first { it.text.toString() == "Meetings" }.viewReference!!.get()!!.performClick()
        home.screen().tap("Schedule")
        val asked = shadowOf(home).nextStartedActivityForResult
        val schedule = Robolectric.buildActivity(ScheduleActivity::class.java, asked.intent).setup().get()
        schedule.findViewById<EditText>(R.id.edtTopic)!!.setText("Budget review")
        schedule.screen().tap("Save")
        assertTrue(schedule.isFinishing)
        shadowOf(home).receiveResult(asked.intent, shadowOf(schedule).resultCode, shadowOf(schedule).resultIntent)
        home.screen()
        val details = ShadowDialog.getLatestDialog().window!!.decorView
        val number = details.findViewById<TextView>(R.id.txtMeetingId)!!.text.toString()
        assertTrue(details.texts().toString(), details.texts().contains("Budget review"))
        assertNotNull(CalendarEventsMgr.getInstance().getEventId(number.toLong()))
        details.tap("Start")
        shadowOf(Looper.getMainLooper()).idle()
        val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .first { it.component?.className == ZmConfActivity::class.java.name }
        assertFalse(Robolectric.buildActivity(ZmConfActivity::class.java, intent).setup().get().isFinishing)
        val meeting = ZoomMeetingSDKMeetingHelper.getInstance()
        assertEquals(number, meeting.meetingNumber)
        assertTrue(ZoomMeetingSDKParticipantHelper.getInstance().isHostUser(meeting.myUserId))
    }
}
