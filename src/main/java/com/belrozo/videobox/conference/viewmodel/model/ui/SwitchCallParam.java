package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

/**
 * A request to leave this meeting for another one (SWITCH_CALL): either a reminded meeting the
 * user chose to start, or the meeting of a join link under a name, and whether that meeting is a
 * large one.
 */
public class SwitchCallParam {

    private final boolean reminder;
    @Nullable
    private final String reminderMeeting;
    @Nullable
    private final String callUrl;
    @Nullable
    private final String callName;
    private final boolean callExtra;

    public SwitchCallParam(boolean reminder, @Nullable String reminderMeeting, @Nullable String callUrl,
        @Nullable String callName, boolean callExtra) {
        this.reminder = reminder;
        this.reminderMeeting = reminderMeeting;
        this.callUrl = callUrl;
        this.callName = callName;
        this.callExtra = callExtra;
    }

    public boolean isReminder() {
        return reminder;
    }

    /** The reminded meeting to start (its meeting number). */
    @Nullable
    public String getReminderMeeting() {
        return reminderMeeting;
    }

    @Nullable
    public String getCallUrl() {
        return callUrl;
    }

    @Nullable
    public String getCallName() {
        return callName;
    }

    /** Whether the meeting switched to is a large meeting. */
    public boolean getCallExtra() {
        return callExtra;
    }
}
