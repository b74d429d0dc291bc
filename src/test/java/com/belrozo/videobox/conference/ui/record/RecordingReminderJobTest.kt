package com.belrozo.videobox.conference.ui.record

import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.pelteza.app.AppJoin
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.sdk.MeetingStatus
import java.time.Duration

/**
 * The meeting's host, on another device, starts the cloud recording: the meeting screen reminds
 * this user that the meeting is being recorded, and Got It keeps the user in the meeting.
 */
@RunWith(RobolectricTestRunner::class)
class RecordingReminderJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theHostsRecordingShowsTheReminder() {
        joining.join()

        ConfInstMgr.getInstance().defaultConfInst.recordMgr!!.onStartedByHost()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val reminder = ShadowDialog.getLatestDialog()
        assertTrue(reminder.isShowing)
        val page = reminder.window!!.decorView
        assertEquals(1, shownWithText(page, "This meeting is being recorded").size)
        shownWithText(page, "Got It").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(reminder.isShowing)
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, joining.sdk.meetingService.meetingStatus)
    }
}
