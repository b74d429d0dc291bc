package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.intent.ConfActivityIntent;

/**
 * PT_ASK_TO_LEAVE: the app asks the meeting screen to leave: a start of the meeting screen to
 * launch first (or none), whether the screen closes, and the meeting to start next (or none).
 */
public class AskToLeaveEvent {

    @Nullable
    private final ConfActivityIntent inMeetingIntent;
    private final boolean finish;
    @Nullable
    private final ZMConfIntentWrapper confIntentWrapper;

    public AskToLeaveEvent(@Nullable ConfActivityIntent inMeetingIntent, boolean finish,
            @Nullable ZMConfIntentWrapper confIntentWrapper) {
        this.inMeetingIntent = inMeetingIntent;
        this.finish = finish;
        this.confIntentWrapper = confIntentWrapper;
    }

    @Nullable
    public ConfActivityIntent getInMeetingIntent() {
        return inMeetingIntent;
    }

    public boolean shouldFinish() {
        return finish;
    }

    @Nullable
    public ZMConfIntentWrapper getConfIntentWrapper() {
        return confIntentWrapper;
    }
}
