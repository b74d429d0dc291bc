/*
 * Routes meeting reminder events to one MeetingReminderHandler held in a static field that every
 * MeetingReminderHelper instance shares. Only getInstance sets that field, and it creates a
 * MeetingReminderHelper2 on its first call. Until then, each instance method finds the field null
 * and returns without effect. Once the field is set, each method passes its arguments unchanged to
 * the matching handler call, such as a WorkManager worker run, a received, started or stopped
 * intent, a config change, or adding and removing a meeting's reminder.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import us.zoom.core.helper.LogHelper;

public class MeetingReminderHelper {
    public static final String MEETING_REAL_NUMBER = "Meeting_Real_Number";
    private static final String LOG_TAG = "ZmMeetingReminderHelper";
    /**
     * Null until getInstance runs, and nothing here resets it to null afterwards.
     */
    private static MeetingReminderHandler reminderHandler;

    public void onDoWork(Context context, WorkerParameters workerParams) {
        LogHelper.log(LOG_TAG, "onDoWork: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.onDoWork(context, workerParams);
        }
    }

    public void onReminderConfigChanged() {
        LogHelper.log(LOG_TAG, ",onReminderConfigChanged", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.onReminderConfigChanged();
        }
    }

    public void stopReminder(Context context, Intent intent) {
        LogHelper.log(LOG_TAG, "stopReminder: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.onIntentStopped(context, intent);
        }
    }

    public void setMeetingListViewModel(ZmMeetingListViewModel viewModel) {
        if (reminderHandler != null) {
            reminderHandler.setMeetingListViewModel(viewModel);
        }
    }

    public void showMeetingReminder(Context context, Intent intent) {
        LogHelper.log(LOG_TAG, "showMeetingReminder: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.onIntentReceived(context, intent);
        }
    }

    public void cancelReminders() {
        if (reminderHandler != null) {
            // Releases the handler but keeps the reference, so later calls still reach the same
            // released handler object.
            reminderHandler.release();
        }
    }

    /**
     * Creates a MeetingReminderHelper2 on the first call and returns that same handler on
     * every later call.
     */
    public static MeetingReminderHandler getInstance() {
        // Reads the static field once, so the null check and the returned value use the same
        // reference.
        MeetingReminderHandler meetingReminderHandler = reminderHandler;
        if (meetingReminderHandler == null) {
            meetingReminderHandler = new MeetingReminderHelper2();
            reminderHandler = meetingReminderHandler;
        }
        return meetingReminderHandler;
    }

    /**
     * Passes the meeting number itself to the handler's removeReminderByItem, and the log text
     * uses that same name.
     */
    public void removeReminderById(long meetingNumber) {
        LogHelper.log(LOG_TAG, "removeReminderByItem: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.removeReminderByItem(meetingNumber);
        }
    }

    public void addReminderByItem(ScheduledMeetingItem meetingItem) {
        LogHelper.log(LOG_TAG, "addReminderByItem: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.addReminderByItem(meetingItem);
        }
    }

    public void goMeetingDetails(Context context, Intent intent) {
        LogHelper.log(LOG_TAG, "goMeetingDetails: ", new Object[0]);
        if (reminderHandler != null) {
            reminderHandler.onIntentStarted(context, intent);
        }
    }
}
