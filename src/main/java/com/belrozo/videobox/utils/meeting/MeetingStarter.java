package com.belrozo.videobox.utils.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.meeting.IZmMeetingService;

/**
 * Starts meetings from the app: the meeting screen (the meeting service's conference activity) is
 * started with the meeting to start as its "confintent" extra.
 */
public class MeetingStarter {

    private MeetingStarter() {
    }

    /** Starts the meeting screen for the given meeting; reported and dropped when no meeting service is there. */
    public static void startMeeting(@NonNull Context context, @NonNull ZMConfIntentWrapper confIntent) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        Class<? extends FragmentActivity> confActivity = meetingService == null ? null : meetingService.getConfActivityImplClass();
        if (confActivity == null) {
            ErrorReporter.reportNullPointer("MeetingStarter.startMeeting");
            return;
        }
        Intent intent = new Intent(context, confActivity);
        intent.putExtra(ZMConfIntentWrapper.EXTRA_CONF_INTENT, confIntent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
