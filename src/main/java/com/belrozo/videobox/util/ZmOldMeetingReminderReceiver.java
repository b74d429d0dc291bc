/*
 * Receives three meeting reminder broadcasts and forwards each one to the MeetingReminderHelper
 * singleton: a reminder goes to onIntentReceived, a cancel goes to onIntentStopped, and an open
 * first stops and then starts the reminder. A null context or an empty action is ignored, and any
 * other action does nothing.
 */
package com.belrozo.videobox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.StringUtils;

public class ZmOldMeetingReminderReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "ZmOldMeetingReminderReceiver";

    /**
     * Senders must use these exact strings, because onReceive matches actions with equals.
     */
    public static final String ACTION_MEETING_REMINDER = "us.zoom.videomeetings.intent.action.MEETING_REMINDER";
    public static final String ACTION_MEETING_REMINDER_CANCEL = "us.zoom.videomeetings.intent.action.MEETING_REMINDER_CANCEL";
    public static final String ACTION_MEETING_REMINDER_OPEN = "us.zoom.videomeetings.intent.action.MEETING_REMINDER_OPEN";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is logged before the validity check, so ignored broadcasts are still logged.
        LogHelper.e("ZmOldMeetingReminderReceiver", "action==" + action + " receiver==" + this);
        if (context == null || StringUtils.isEmptyOrNull(action)) {
            return;
        }
        if (action.equals(ACTION_MEETING_REMINDER)) {
            LogHelper.e("ZmOldMeetingReminderReceiver", ",ACTION_MEETING_REMINDER");
            MeetingReminderHelper.getInstance().onIntentReceived(context, intent);
        } else if (action.equals(ACTION_MEETING_REMINDER_CANCEL)) {
            LogHelper.e("ZmOldMeetingReminderReceiver", ",ACTION_MEETING_REMINDER_CANCEL");
            MeetingReminderHelper.getInstance().onIntentStopped(context, intent);
        } else if (action.equals(ACTION_MEETING_REMINDER_OPEN)) {
            LogHelper.e("ZmOldMeetingReminderReceiver", ",ACTION_MEETING_REMINDER_OPEN");
            // The stop runs before the start, so the open action first clears the current reminder
            // and then handles the intent afresh.
            MeetingReminderHelper.getInstance().onIntentStopped(context, intent);
            MeetingReminderHelper.getInstance().onIntentStarted(context, intent);
        }
    }
}
