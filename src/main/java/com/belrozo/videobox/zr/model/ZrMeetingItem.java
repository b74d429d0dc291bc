package com.belrozo.videobox.zr.model;

/**
 * The paired room and the meeting it is in, to move that meeting to or from the room
 * (ZMServiceHubHelper.getTransferZRMeetingItem fills it).
 */
public class ZrMeetingItem {
    private String deviceId;
    private String name;
    private String resource;
    private String title;
    private String meetingNumber;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMeetingNumber(String meetingNumber) {
        this.meetingNumber = meetingNumber;
    }
}
