package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import us.zoom.component.businessline.meeting.utils.MeetingInfoUtils2;

/**
 * The meeting's info as the status strip last read it: topic, meeting number, host and invite
 * link. The meeting screen keeps one under its class name.
 */
public class ConfInfoModel {

    @NonNull
    private String meetingTopic = "";
    @NonNull
    private String meetingNumber = "";
    @NonNull
    private String hostName = "";
    @NonNull
    private String inviteUrl = "";

    /** Reads the meeting's info again from the running meeting. */
    public void refresh() {
        MeetingInfoUtils2 info = MeetingInfoUtils2.INSTANCE;
        meetingTopic = nonNull(info.getMeetingTopic());
        meetingNumber = nonNull(info.getFormattedMeetingNumber());
        hostName = nonNull(info.getHostName());
        inviteUrl = nonNull(info.getInviteUrl());
    }

    @NonNull
    public String getMeetingTopic() {
        return meetingTopic;
    }

    @NonNull
    public String getMeetingNumber() {
        return meetingNumber;
    }

    @NonNull
    public String getHostName() {
        return hostName;
    }

    @NonNull
    public String getInviteUrl() {
        return inviteUrl;
    }

    @NonNull
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
