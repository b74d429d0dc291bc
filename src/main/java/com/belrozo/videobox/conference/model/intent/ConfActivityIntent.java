package com.belrozo.videobox.conference.model.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.meeting.IZmMeetingService;

/**
 * A start of the meeting screen (the meeting service's conference activity) with the given intent
 * flags, for the given action and its text.
 */
public class ConfActivityIntent {

    private final int flags;

    @NonNull
    private final ConfIntentAction action;

    @Nullable
    private final ConfIntentStringParam param;

    public ConfActivityIntent(int flags, @NonNull ConfIntentAction action, @Nullable ConfIntentStringParam param) {
        this.flags = flags;
        this.action = action;
        this.param = param;
    }

    /** Starts the meeting screen from the context; reported and dropped when no meeting service is there. */
    public void launch(@NonNull Context context) {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        Class<? extends FragmentActivity> confActivity = meetingService == null ? null : meetingService.getConfActivityImplClass();
        if (confActivity == null) {
            ErrorReporter.reportNullPointer("ConfActivityIntent.launch");
            return;
        }
        Intent intent = new Intent(context, confActivity);
        intent.setAction(action.name());
        intent.addFlags(flags);
        if (param != null) {
            intent.putExtra(ConfIntentStringParam.EXTRA_PARAM, param.getValue());
        }
        context.startActivity(intent);
    }
}
