/*
 * Stand-in for the native conference engine's default conference instance interface (JNI; the engine can't be had).
 * Implemented by ZmDefaultConfInst.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The main (default) conference instance. */
public interface IDefaultConfInst extends IConfInst {
    /** The meeting offers its apps entry. */
    boolean isEanbleZappEntry();

    /**
     * The engine's quality score (0 to 100) of the meeting just held, from its audio and video
     * statistics. The stand-in gathers no statistics: 0.
     */
    default int getMeetingQualityScore() {
        return 0;
    }

    /** How long the meeting just held lasted, in whole minutes, as the engine counted it. */
    default int getMeetingElapsedMinutes() {
        IDefaultConfStatus status = getConfStatusObj();
        return status == null ? 0 : (int) (status.getFreeMeetingElapsedTimeInSecs() / 60L);
    }

    /**
     * Some participants reach the meeting through a mesh of other clients and have not signed in.
     * The stand-in runs no mesh meetings: false.
     */
    default boolean hasMeshUnSignedParticipants() {
        return false;
    }

    /** How many mesh participants have not signed in; no mesh meetings here: 0. */
    default int getMeshUnSignedCount() {
        return 0;
    }

    /**
     * Checks a host key with the meeting's servers, to take the host role with it. The servers
     * can't be reached here: no key is right.
     */
    default boolean verifyHostKey(String hostKey) {
        return false;
    }

    /**
     * Asks to extend the meeting past its time limit (extend true) or to take a requested
     * extension back (extend false). Extending is the account servers' billing, which extends
     * none here: the request is refused.
     */
    default boolean requestExtendMeeting(boolean extend) {
        return false;
    }

    /** The conference is connected: the engine runs it. */
    default boolean isConfConnected() {
        IDefaultConfStatus status = getConfStatusObj();
        return status != null && status.isConfConnected();
    }

    /**
     * The ids of the meeting chat's messages from that user not read yet. The stand-in keeps no
     * read marks, so each of the user's messages counts (whatever the flag asks).
     */
    default String[] getUnreadChatMessagesByUser(long userId, boolean flag) {
        us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper chat = us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper.getInstance();
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (String id : chat.getAllChatMessageIds()) {
            if (chat.getChatMessageSenderId(id) == userId) {
                ids.add(id);
            }
        }
        return ids.toArray(new String[0]);
    }

    /** The topic of the meeting the conference runs; null outside a meeting. */
    default String getMeetingTopic() {
        IDefaultConfContext context = getConfContext();
        com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        return item == null ? null : item.getTopic();
    }

    /** How many users watch the meeting view-only (webinar attendees); none here. */
    default int getViewOnlyUserCount() {
        return 0;
    }

    /** The user is in the webinar's debrief session; the webinars here hold none. */
    default boolean isInDebriefSession() {
        return false;
    }

    /** The meeting has the cloud whiteboard; a server feature the meetings here lack. */
    default boolean isCloudWhiteboardEnabled() {
        return false;
    }

    /** The meeting's production studio manager. */
    com.belrozo.videobox.confapp.ProductionStudioMgr getPSObj();

    /** The meeting's web agent manager (its gallery wallpapers). */
    com.belrozo.videobox.confapp.CmmWebAgentMgr getWebAgentMgr();

    /** The meeting's sign language interpretation manager. */
    com.belrozo.videobox.confapp.SignInterpretationMgr getSignInterpretationObj();

    /** The meeting's language interpretation manager. */
    com.belrozo.videobox.confapp.InterpretationMgr getInterpretationObj();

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

    /**
     * Asks the meeting server to delete what the AI companion kept of this meeting (its recording,
     * transcript and summary). The answer comes later, on the main thread, through the meeting's UI
     * sink under the returned request id. The stand-in's meetings keep nothing there: each request succeeds.
     */
    default long reqDeleteAICompanionAssets() {
        long requestId = android.os.SystemClock.uptimeMillis();
        byte[] confInstInfo = com.belrozo.videobox.confapp.ConfAppProtos.ZmConfInstInfoProto.newBuilder()
                .setConfInstType(getConfInstType()).build().toByteArray();
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink.INSTANCE
                .OnReqDeleteAICompanionAssetsResuleReceived(confInstInfo, requestId, true));
        return requestId;
    }

    /**
     * The host's answer to a participant's request to record locally (allow or deny; allowAlways: the
     * user may record for the rest of the meeting without asking). The stand-in answers through its
     * recording controls, which hold the requests waiting for an answer: true when the request was one.
     */
    default boolean handleLocalRecordPermissionRequest(String requestId, long userId, boolean allow, boolean allowAlways) {
        us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper recording = us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper.getInstance();
        return (allow ? recording.grantLocalRecordingPrivilege(requestId, userId) : recording.denyLocalRecordingPrivilege(requestId, userId)) == 0;
    }

    /** Records why the meeting is left (a number, as text). */
    void notifyConfLeaveReason(String reason, boolean notify);

    void notifyConfLeaveReason(String reason, boolean notify, boolean endForAll);

    /** The last leave reason recorded; 0 when none. */
    int getLeaveReason();

    /** The error of the last failed network connection; 0 when none failed. */
    int getLastNetworkErrorCode();

    /** The device's Wi-Fi signal quality, 0 to 100, for the engine's network statistics. */
    void setWifiSignalQuality(int quality);

    /** The device's Wi-Fi parameters (a serialized ConfAppProtos.WifiParameterInfo) for the engine's network statistics. */
    void setWifiParameterInfo(byte[] info);

    /** The device's network changed: whether it is online now. */
    void onNetworkStateChanged(boolean online);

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

    /** The host suspends the participants' activities (the features given, 0 for all); returns whether it was done. */
    boolean suspendMeeting(long suspendFeatures);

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

    /** The user's answer to a question of the join (a disclaimer, a consent): refused, the meeting is left. */
    default void agreeJoinMeetingDisclaimer(boolean agree) {
        us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().agreeJoinMeetingDisclaimer(agree);
    }

    /** The user joins the meeting that asks for sign-in as a guest: the join goes on. */
    default void continueJoinAsGuest() {
        agreeJoinMeetingDisclaimer(true);
    }

    /** The user signs in to join; the SDK here has no sign-in page of its own, so the join is given up. */
    default void loginToJoinMeeting() {
        leaveConference();
    }

    default void loginToJoinMeetingForGuest() {
        leaveConference();
    }

    /** The user's screen name (null: kept) and passcode for the join that asked for them; whether taken. */
    default boolean continueJoinWithNameAndPassword(String name, String password) {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().continueJoinWithNameAndPassword(name, password);
    }

    /** Records that this user agreed (or not) to the AI companion's query disclaimer. */
    void agreeQueryDisclaimer(boolean agree);

    /** Records that this user agreed (or not) to the smart summary's disclaimer. */
    void agreeSmartSummaryDisclaimer(boolean agree);

    boolean isQueryDisclaimerAgreed();

    boolean isSmartSummaryDisclaimerAgreed();

    /** Records that this user agreed (or not) to the meeting's fraud warning disclaimer. */
    void agreeMeetingFraudWarnDisclaimer(boolean agree);

    /** Records that this user agreed (or not) to the meeting's live stream disclaimer. */
    void agreeLiveStreamDisclaimer(boolean agree);

    /** Records that this user agreed (or not) to the closed captions' disclaimer. */
    void agreeCaptionsDisclaimer(boolean agree);

    /** Records that this user agreed (or not) to the meeting being archived. */
    void agreeArchiveDisclaimer(boolean agree);

    /** Records that this user agreed (or not) to the meeting being recorded. */
    void agreeRecordingDisclaimer(boolean agree);

    /** Keeps whether the disclaimer of this type is not to be shown again in the meeting. */
    void saveDontShowDisClaimerConfig(int disclaimerType, boolean isDontShow);

    /** Whether the disclaimer of this type is not to be shown again in the meeting. */
    boolean isDontShowDisClaimer(int disclaimerType);

    /**
     * Hands an in-app (internal navigate) link of the given kind to the meeting, which opens its
     * page; taken while connected (the stand-in's meetings open no such pages, the link is logged).
     */
    default boolean sendZoomInternalNavigateURLMsg(int urlType, String url) {
        us.zoom.core.helper.LogHelper.debug("IDefaultConfInst", "[sendZoomInternalNavigateURLMsg] type:" + urlType + " url:" + url);
        return getConfStatusObj() != null && getConfStatusObj().isConfConnected();
    }

    /**
     * Checks a chat text against the meeting's data loss prevention policies and reports a hit
     * (level 2 asks before sending, 3 blocks). The stand-in's meetings have no policies: every
     * text passes (level 1).
     */
    default com.belrozo.videobox.confapp.ConfAppProtos.DLPCheckResult dlpCheckAndReport(String text, String receiverName) {
        return com.belrozo.videobox.confapp.ConfAppProtos.DLPCheckResult.newBuilder().setLevel(1).build();
    }

    /** The meeting's elapsed time shows in its toolbar (the user's setting, handed to the engine). */
    void setShowClockInMeeting(boolean show);

    boolean isShowClockInMeeting();

    /**
     * The credentials the user gave for a proxy (proxyType 1 HTTP, 0 other): fills userName[0] and
     * password[0] and returns 1 when some were given, else 0.
     */
    int getAuthInfo(int proxyType, String host, int port, String[] userName, String[] password);

    /** Asks the servers for the live stream address of the channel key; false, the stand-in has no live stream servers. */
    default boolean requestLiveURL(String channelKey) {
        return false;
    }

    /** Turns the meeting's focus mode on or off; false, the stand-in's engine keeps no focus mode. */
    default boolean turnMeetingFocusModeOnOff(boolean on) {
        return false;
    }

    /** Asks the engine for the meeting's state now; the stand-in's state is always current, nothing to ask. */
    default void queryMeetingState() {
    }

    /** Lets the engine run its idle work; the stand-in engine has none. */
    default void dispatchIdleMessage() {
    }

    /** The user joined without connecting audio (the join's no-audio option). */
    default boolean isJoinWithOutAudio() {
        return !us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().isMyAudioOn();
    }

    /** Starts this user's verification with the meeting's identity provider: refused, the meeting has none. */
    default boolean authenticateMyIdp() {
        return false;
    }

    /** Panelists of the webinar may answer its polls (conference command 137 turns it on, 138 off). */
    default boolean isAllowPanelistVote() {
        return isPollOptionOn(137);
    }

    /**
     * A poll option the host turned on by its conference command (218 asks the questions in random
     * order, 219 one question at a time, 220 shows the right answers); the command 3 above turns it off.
     * An instance that keeps no options has none on.
     */
    default boolean isPollOptionOn(int onCmd) {
        return false;
    }

    /** A legal notice is shown before a poll is answered; the stand-in's account sets none. */
    default boolean isPollingLegalNoticeEnabled() {
        return false;
    }
}
