package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Why a join failed or the meeting was left, as the join-failed message reports it: the error
 * code, the servers' description (JSON), whether a problem report is offered, and for a webinar
 * the page to register on.
 */
public class ConfErrorInfo {
    private final boolean needReportProblem;
    private final int errorCode;
    @Nullable
    private final String leaveReasonErrorDesc;
    private final boolean webinar;
    @Nullable
    private final String webinarRegUrl;
    @Nullable
    private final String meetingNumber;

    public ConfErrorInfo(boolean needReportProblem, int errorCode, @Nullable String leaveReasonErrorDesc,
            boolean webinar, @Nullable String webinarRegUrl, @Nullable String meetingNumber) {
        this.needReportProblem = needReportProblem;
        this.errorCode = errorCode;
        this.leaveReasonErrorDesc = leaveReasonErrorDesc;
        this.webinar = webinar;
        this.webinarRegUrl = webinarRegUrl;
        this.meetingNumber = meetingNumber;
    }

    public boolean isNeedReportProblem() {
        return needReportProblem;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getLeaveReasonErrorDesc() {
        return leaveReasonErrorDesc;
    }

    public boolean isWebinar() {
        return webinar;
    }

    @Nullable
    public String getMeetingNumber() {
        return meetingNumber;
    }

    @Nullable
    public String getWebinarRegUrl() {
        return webinarRegUrl;
    }

    /** The meetings this app joins are not held on a government cloud. */
    public boolean isGovMeeting() {
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", webinar=" + webinar
                + ", meetingNumber=" + meetingNumber + "}";
    }
}
