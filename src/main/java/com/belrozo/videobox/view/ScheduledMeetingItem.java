package com.belrozo.videobox.view;

import java.io.Serializable;

/**
 * One meeting of the user's scheduled-meeting list, as the meeting list hands it to the home, schedule and
 * reminder screens. It is passed between screens as a Serializable, so every field is a plain value.
 */
public class ScheduledMeetingItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String topic;
    private long meetingNo;
    /**
     * The number the meeting is joined with; for a recurring meeting it can differ from originalMeetingNo.
     */
    private long mRealMeetingNo;
    private long originalMeetingNo;
    /** Start time of this occurrence, in milliseconds. */
    private long realStartTime;
    private long mOccurenceTime;
    /** Duration in minutes. */
    private int duration;
    private String hostId;
    /** The host's name as the meeting list gives it; null when it gives none. */
    private String hostName;
    private String meetingMasterEventId;
    private String templateName;
    private boolean voipOff;
    private boolean hostVideoOff;
    private boolean shareOnlyMeeting;
    private boolean enableFace2FaceMeeting;
    /**
     * Set by the list when the user may not start this face-to-face meeting from this device.
     */
    private boolean notStartF2fMeeting;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public void setMeetingNo(long meetingNo) {
        this.meetingNo = meetingNo;
    }

    public long getmRealMeetingNo() {
        return mRealMeetingNo;
    }

    public void setmRealMeetingNo(long realMeetingNo) {
        this.mRealMeetingNo = realMeetingNo;
    }

    public long getOriginalMeetingNo() {
        return originalMeetingNo;
    }

    public void setOriginalMeetingNo(long originalMeetingNo) {
        this.originalMeetingNo = originalMeetingNo;
    }

    public long getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(long realStartTime) {
        this.realStartTime = realStartTime;
    }

    public long getmOccurenceTime() {
        return mOccurenceTime;
    }

    public void setmOccurenceTime(long occurenceTime) {
        this.mOccurenceTime = occurenceTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getMeetingMasterEventId() {
        return meetingMasterEventId;
    }

    public void setMeetingMasterEventId(String meetingMasterEventId) {
        this.meetingMasterEventId = meetingMasterEventId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public boolean isVoipOff() {
        return voipOff;
    }

    public void setVoipOff(boolean voipOff) {
        this.voipOff = voipOff;
    }

    public boolean isHostVideoOff() {
        return hostVideoOff;
    }

    public void setHostVideoOff(boolean hostVideoOff) {
        this.hostVideoOff = hostVideoOff;
    }

    public boolean isShareOnlyMeeting() {
        return shareOnlyMeeting;
    }

    public void setShareOnlyMeeting(boolean shareOnlyMeeting) {
        this.shareOnlyMeeting = shareOnlyMeeting;
    }

    public boolean isEnableFace2FaceMeeting() {
        return enableFace2FaceMeeting;
    }

    public void setEnableFace2FaceMeeting(boolean enableFace2FaceMeeting) {
        this.enableFace2FaceMeeting = enableFace2FaceMeeting;
    }

    public boolean canNotStartF2fMeeting() {
        return notStartF2fMeeting;
    }

    public void setCanNotStartF2fMeeting(boolean canNotStart) {
        this.notStartF2fMeeting = canNotStart;
    }

    /** How the meeting is joined: its password, personal link name, join URL's domain and join URL. */
    private String password;
    private String personalLink;
    private String mJoinUrlDomain;
    private String joinMeetingUrl;
    private boolean mIsEventDirectMeeting;
    /** The list labels this user as the meeting's host. */
    private boolean hostByLabel;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPersonalLink() {
        return personalLink;
    }

    public void setPersonalLink(String personalLink) {
        this.personalLink = personalLink;
    }

    public String getmJoinUrlDomain() {
        return mJoinUrlDomain;
    }

    public void setmJoinUrlDomain(String joinUrlDomain) {
        this.mJoinUrlDomain = joinUrlDomain;
    }

    public String getJoinMeetingUrl() {
        return joinMeetingUrl;
    }

    public void setJoinMeetingUrl(String joinMeetingUrl) {
        this.joinMeetingUrl = joinMeetingUrl;
    }

    public boolean ismIsEventDirectMeeting() {
        return mIsEventDirectMeeting;
    }

    public void setmIsEventDirectMeeting(boolean isEventDirectMeeting) {
        this.mIsEventDirectMeeting = isEventDirectMeeting;
    }

    public boolean isHostByLabel() {
        return hostByLabel;
    }

    public void setHostByLabel(boolean hostByLabel) {
        this.hostByLabel = hostByLabel;
    }
}
