package com.belrozo.videobox.view.schedule

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ZMFirebaseMessagingService
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment
import com.belrozo.videobox.ptapp.CalendarEventsMgr
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.push.type.ZmPushMeetingEntry
import com.belrozo.videobox.utils.meeting.MeetingListHelper
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.libtools.storage.PreferenceUtil
import java.time.Duration
import java.util.concurrent.Executor

/**
 * A meeting reminder push for a meeting of the user's list queues its reminder (five minutes before
 * the start, as the user chose), and the queued work shows the reminder when its moment comes.
 * WorkManager measures the delay on the wall clock, which idling the main looper does not move:
 * the meeting starts a few seconds after its five minutes, and the test waits those seconds out.
 * The manifest declares no WorkManager start-up provider: the provider would start WorkManager
 * anew in each test of the one JVM, which the library refuses once started. Without work-testing
 * (not served here), the test sets up WorkManager as that library's test initializer does: a
 * synchronous executor and an in-memory database, undone in @After.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingReminderPushJobTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var meetingList: ZmMeetingListViewModel

    @Before
    fun startWorkManager() {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(direct), true))
    }

    @After
    fun clear() {
        (MeetingReminderHelper.getInstance() as MeetingReminderHelper2).clearMeetingReminder(context)
        WorkManager.getInstance(context).cancelAllWork()
        WorkManagerImpl.setDelegate(null)
        CalendarEventsMgr.getInstance().clearEvents()
        shadowOf(Looper.getMainLooper()).idle()
        if (::meetingList.isInitialized) PTUI.getInstance().removeCalendarEventListener(meetingList)
        PTUI.getInstance().removeMeetingMgrListener(ZmPushMeetingEntry.REMINDER.executeStrategy as PTUI.IMeetingMgrListener)
        // The list last answered is kept by the process (a static), so it is emptied here.
        ZmMeetingListViewModel::class.java.getDeclaredField("meetingList").apply { isAccessible = true }.set(null, emptyList<Any>())
        PreferenceUtil.removeValue(MeetingListHelper.getMeetingReminderKey())
    }

    @Test
    fun aReminderPushQueuesTheMeetingsReminderWhichShowsWhenDue() {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        PreferenceUtil.saveIntValue(MeetingListHelper.getMeetingReminderKey(),
            ZmSelectMeetingReminderFragment.reminderType.FIVE_MINS_BEFORE.ordinal)
        val startSeconds = (System.currentTimeMillis() + 5 * 60 * 1000 + 5000) / 1000
        CalendarEventsMgr.getInstance().addEvent("event-1", MeetingInfoProtos.MeetingInfoProto.newBuilder()
            .setTopic("Weekly").setMeetingNumber(81234567890L).setStartTime(startSeconds).build())
        Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("sdk").addData("meetingReminder", "1")
                .addData("meetingNumber", "81234567890").addData("action", "add").build())
        // The strategy acts once the meeting list loads: the list is asked for after the push.
        meetingList = ZmMeetingListViewModel()
        shadowOf(Looper.getMainLooper()).idle()

        val queued = WorkManager.getInstance(context).getWorkInfosByTag("81234567890").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), queued.map { it.state })
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        assertNull(notifications.getNotification(20))

        Thread.sleep(maxOf(0L, startSeconds * 1000 - 5 * 60 * 1000 - System.currentTimeMillis() + 300))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val reminder = notifications.getNotification(20)
        assertEquals("Weekly", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(listOf(WorkInfo.State.SUCCEEDED),
            WorkManager.getInstance(context).getWorkInfosByTag("81234567890").get().map { it.state })
    }

    /** The meeting moves so close that its reminder moment has passed: an edit push drops the queued reminder. */
    @Test
    fun anEditPushForAMeetingMovedTooCloseDropsItsQueuedReminder() {
        VideoBoxApplication.initializeForSDK(context, false, 0, 0, false)
        PreferenceUtil.saveIntValue(MeetingListHelper.getMeetingReminderKey(),
            ZmSelectMeetingReminderFragment.reminderType.FIVE_MINS_BEFORE.ordinal)
        val meeting = MeetingInfoProtos.MeetingInfoProto.newBuilder().setTopic("Weekly").setMeetingNumber(81234567890L)
        CalendarEventsMgr.getInstance().addEvent("event-1", meeting.setStartTime(System.currentTimeMillis() / 1000 + 3600).build())
        val service = Robolectric.buildService(ZMFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sdk").addData("meetingReminder", "1")
            .addData("meetingNumber", "81234567890").addData("action", "add").build())
        meetingList = ZmMeetingListViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WorkInfo.State.ENQUEUED),
            WorkManager.getInstance(context).getWorkInfosByTag("81234567890").get().map { it.state })

        service.onMessageReceived(RemoteMessage.Builder("sdk").addData("meetingReminder", "1")
            .addData("meetingNumber", "81234567890").addData("action", "edit").build())
        CalendarEventsMgr.getInstance().addEvent("event-1", meeting.setStartTime(System.currentTimeMillis() / 1000 + 120).build())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(WorkInfo.State.CANCELLED),
            WorkManager.getInstance(context).getWorkInfosByTag("81234567890").get().map { it.state })
    }
}
