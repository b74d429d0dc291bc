package com.belrozo.zauto.api;

/** The meeting the car call stands for. */
public interface IZAutoMeeting {

    void enterMeeting();

    /** Whether the meeting runs under the system's ConnectionService (the car screen shows it). */
    void setConnectServiceMode(boolean isConnectServiceMode);

    void leaveMeeting();

    /** The topic shown as the car call's caller name. */
    String getMeetingTopic();
}
