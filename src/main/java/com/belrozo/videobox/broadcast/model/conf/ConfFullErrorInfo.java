package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.Nullable;

/**
 * A join refused because the meeting is full: how many may join, and the live stream to watch
 * instead when the meeting has one.
 */
public class ConfFullErrorInfo extends ConfErrorInfo {
    private int participantLimits;
    @Nullable
    private String wlsUrl;

    public ConfFullErrorInfo(boolean needReportProblem, int errorCode, @Nullable String leaveReasonErrorDesc,
            @Nullable String meetingNumber, @Nullable String webinarRegUrl, boolean webinar) {
        super(needReportProblem, errorCode, leaveReasonErrorDesc, webinar, webinarRegUrl, meetingNumber);
    }

    public int getParticipantLimits() {
        return participantLimits;
    }

    public void setParticipantLimits(int participantLimits) {
        this.participantLimits = participantLimits;
    }

    @Nullable
    public String getWlsUrl() {
        return wlsUrl;
    }

    public void setWlsUrl(@Nullable String wlsUrl) {
        this.wlsUrl = wlsUrl;
    }
}
