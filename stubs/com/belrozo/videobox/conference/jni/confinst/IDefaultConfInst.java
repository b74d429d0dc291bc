/*
 * Stand-in for the native conference engine's default conference instance interface (JNI; the engine can't be had).
 * Implemented by ZmDefaultConfInst.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The main (default) conference instance. */
public interface IDefaultConfInst extends IConfInst {
    /** The meeting offers its apps entry. */
    boolean isEanbleZappEntry();

    /** The meeting's apps enable state (0 when the meeting has none). */
    int getZappEnableState();

    /** The manager of the apps the meeting runs. */
    com.belrozo.videobox.confapp.CmmConfAppMgr getConfAppMgr();

    /** The status of the running conference (ZoomMeetingSDKMeetingHelper's CONF_STATUS_*). */
    int getConfStatus();

    /** Leaves the meeting; it goes on for the others. */
    void leaveConference();

    /** Ends the meeting for everyone. */
    void endConference();

    /** Records why the meeting is left (a number, as text). */
    void notifyConfLeaveReason(String reason, boolean notify);

    void notifyConfLeaveReason(String reason, boolean notify, boolean endForAll);

    /** The last leave reason recorded; 0 when none. */
    int getLeaveReason();

    /** The error of the last failed network connection; 0 when none failed. */
    int getLastNetworkErrorCode();

    /** The conference has left: its state goes. */
    void cleanupConf();

    /** Writes a line of the engine's monitor log. */
    void mmrMonitorLog(String key, String content);

    /** The users held in the waiting room. */
    java.util.List<com.belrozo.videobox.confapp.CmmUser> getClientOnHoldUserList();

    /** The conference is set up on the main board (it is connected). */
    boolean isInitialForMainboard();

    /** The host's immersive layout, as XML; empty when none is set. */
    String getFloatLayoutAsXml();

    int getVideoLayoutCropMode();

    String getHostVideoLayoutID();

    String getImmersiveTemplateID();

    /** Fetches an immersive layout package; returns whether a download started. */
    boolean downloadVideoLayout(String layoutId);

    /** Starts the after-meeting debrief; returns whether it started. */
    boolean startDebrief();

    /** A problem report is offered after a failed meeting. */
    boolean isNeedReportProblem();

    void setConfEnforceLogin(boolean enforceLogin);

    /** Users in the meeting by telephone only. */
    int getPureCallinUserCount();

    /** View-only users listening by telephone. */
    int getViewOnlyTelephonyUserCount();

    /** Hangs up the call that a compliant meeting places automatically. */
    void hangUpCompliantMeetingAutoCall();

    /** How many of the meeting's connections are not encrypted. */
    long getUnencryptedExceptionCount();

    /** Adds the users whose connection is not encrypted (by telephone, other, leading) as Long ids; whether there are any. */
    boolean getUnencryptedUsers(java.util.List phoneUserIds, java.util.List otherUserIds, java.util.List leadingUserIds);

    /** The same for a webinar's attendees. */
    boolean getUnencryptedAttendees(java.util.List phoneUserIds, java.util.List otherUserIds, java.util.List leadingUserIds);
}
