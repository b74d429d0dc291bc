package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.fragment.reminder.ReminderModel;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import java.util.List;

/**
 * What shows the reminders of the user's scheduled meetings: MeetingReminderHelper hands every call
 * to the one handler it creates (MeetingReminderHelper2), and the reminder worker and the old
 * reminder broadcasts reach it through there.
 */
public interface MeetingReminderHandler {

    /** A reminder broadcast arrived: show that reminder. */
    void onIntentReceived(Context context, Intent intent);

    /** A reminder broadcast asks to dismiss the shown reminder. */
    void onIntentStopped(Context context, Intent intent);

    /** A reminder broadcast asks to open the reminded meeting. */
    void onIntentStarted(Context context, Intent intent);

    /** Lets go of what the handler holds on to (the meeting list). */
    void release();

    /** The meeting list that the queue is refilled from. */
    void setMeetingListViewModel(ZmMeetingListViewModel viewModel);

    /** The reminder choice (or auto call) changed: queue the reminders again, or drop them all. */
    void onReminderConfigChanged();

    /** Queues a reminder for each meeting of the list; needReset drops the queued ones first. */
    void refreshReminderList(List<ScheduledMeetingItem> list, Context context, boolean needReset);

    /** Queues the reminder of one meeting, to fire after the delay. */
    void setMeetingReminder(ReminderModel reminderModel, long delayMilliseconds, Context context);

    /** A queued reminder's time has come (the worker's input names the meeting). */
    void onDoWork(Context context, WorkerParameters workerParameters);

    /** Starts the reminded meeting, or goes back to it when the user is already in it. */
    void startMeeting(Context context, long realMeetingNum, boolean audioOff, boolean videoOff);

    /** Starts a meeting of the list from the home screen, with the reminder's audio and video choice. */
    void startReminderMeeting(ScheduledMeetingItem scheduledMeetingItem, ReminderOption reminderOption);

    void addReminderByItem(ScheduledMeetingItem scheduledMeetingItem);

    void removeReminderByItem(long realMeetingNum);
}
