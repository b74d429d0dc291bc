/*
 * Stand-in for the native conference engine's user object (JNI; the engine can't be had). Each
 * user keeps the identity, role and state values that the engine would report; the stand-in's
 * conference sets them through the setters and the meeting code reads them back.
 */
package com.belrozo.videobox.confapp;

import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;

public class CmmUser {

    private final long nodeId;
    private String screenName = "";
    private String userGUID = "";
    private String confUserID = "";
    private String email = "";
    private String smallPicPath = "";
    private String userDeviceId = "";
    private String pronouns = "";
    private long uniqueUserID;
    private long uniqueJoinIndex;
    private long parentUserId;
    private boolean host;
    private boolean coHost;
    private boolean boModerator;
    private boolean silentMode;
    private boolean sendingVideo;
    private boolean inBOMeeting;
    private boolean meetingAccountAdmin;
    private boolean viewOnlyUserCanTalk;
    private boolean supportPrivateChatMsg = true;
    private boolean audioMuted = true;
    private int feedback;
    private boolean viewOnlyUser;
    private long audioType = AUDIO_TYPE_NONE;
    private CmmUserNameTag userNameTag = new CmmUserNameTag();
    private boolean nameBoxDisabled;
    private ConfAppProtos.CmmLocalLiveStreamInfo localLiveStreamInfo;

    /** The user's audio goes through the meeting's VoIP connection. */
    public static final long AUDIO_TYPE_VOIP = 0;
    /** The user's audio goes through a phone call. */
    public static final long AUDIO_TYPE_TELEPHONY = 1;
    /** The user has no audio connected. */
    public static final long AUDIO_TYPE_NONE = 2;

    public CmmUser(long nodeId) {
        this.nodeId = nodeId;
        this.uniqueUserID = nodeId;
    }

    /**
     * The user as the meeting components name users: in the main meeting's instance (type 1, room
     * 65535 as the chat names it), with the node id as the user id and the engine's handle.
     */
    public us.zoom.component.sdk.meetingsdk.api.user.UserInfo getZmUserInfo() {
        return new us.zoom.component.sdk.meetingsdk.scene.user.ZmUserInfo(
                new us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl(1, 65535), nodeId, nodeId);
    }

    public long getNodeId() {
        return nodeId;
    }

    /** The engine's handle of the user: its node id, as getZmUserInfo hands it on. */
    public long getNativeHandle() {
        return nodeId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName == null ? "" : screenName;
    }

    public String getUserGUID() {
        return userGUID;
    }

    public void setUserGUID(String userGUID) {
        this.userGUID = userGUID == null ? "" : userGUID;
    }

    public String getConfUserID() {
        return confUserID;
    }

    public void setConfUserID(String confUserID) {
        this.confUserID = confUserID == null ? "" : confUserID;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? "" : email;
    }

    /** The key of the SDK app the user joined through (a bot's); the stand-in's users join through this app: none. */
    public String getSDKKey() {
        return "";
    }

    public String getSmallPicPath() {
        return smallPicPath;
    }

    public void setSmallPicPath(String smallPicPath) {
        this.smallPicPath = smallPicPath == null ? "" : smallPicPath;
    }

    /**
     * Whether the user is a meeting room's speaker-recognising user (several people in one room
     * system): no room systems join the meetings here.
     */
    public boolean isSZRUser() {
        return false;
    }

    /** The user's picture as a file on this device; the stand-in downloads no pictures, so there is none. */
    public String getLocalPicPath() {
        return "";
    }

    /** The id of the device the user joined from; with getConfUserID it names the user end to end. */
    public String getUserDeviceId() {
        return userDeviceId;
    }

    public void setUserDeviceId(String userDeviceId) {
        this.userDeviceId = userDeviceId == null ? "" : userDeviceId;
    }

    /** The pronouns the user shares with the meeting, or "". */
    public String getPronouns() {
        return pronouns;
    }

    public void setPronouns(String pronouns) {
        this.pronouns = pronouns == null ? "" : pronouns;
    }

    /** The user's id for the whole meeting; it starts as the node id the user first joined with. */
    public long getUniqueUserID() {
        return uniqueUserID;
    }

    public void setUniqueUserID(long uniqueUserID) {
        this.uniqueUserID = uniqueUserID;
    }

    /** The order in which the user joined; it stays the same while the user is in the meeting. */
    public long getUniqueJoinIndex() {
        return uniqueJoinIndex;
    }

    public void setUniqueJoinIndex(long uniqueJoinIndex) {
        this.uniqueJoinIndex = uniqueJoinIndex;
    }

    /** The node id of the user this one joined under (a companion device's main user), or 0. */
    public long getParentUserId() {
        return parentUserId;
    }

    public void setParentUserId(long parentUserId) {
        this.parentUserId = parentUserId;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public boolean isCoHost() {
        return coHost;
    }

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    public boolean isHostCoHost() {
        return host || coHost;
    }

    public boolean isBOModerator() {
        return boModerator;
    }

    public void setBOModerator(boolean boModerator) {
        this.boModerator = boModerator;
    }

    /** The user is on hold in the waiting room or in silent mode. */
    public boolean inSilentMode() {
        return silentMode;
    }

    public void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
    }

    public boolean isSendingVideo() {
        return sendingVideo;
    }

    public void setSendingVideo(boolean sendingVideo) {
        this.sendingVideo = sendingVideo;
    }

    public boolean isInBOMeeting() {
        return inBOMeeting;
    }

    public void setInBOMeeting(boolean inBOMeeting) {
        this.inBOMeeting = inBOMeeting;
    }

    public boolean isMeetingAccountAdmin() {
        return meetingAccountAdmin;
    }

    public void setMeetingAccountAdmin(boolean meetingAccountAdmin) {
        this.meetingAccountAdmin = meetingAccountAdmin;
    }

    /** Whether the user is a webinar's attendee, who only views and listens. */
    public boolean isViewOnlyUser() {
        return viewOnlyUser;
    }

    public void setViewOnlyUser(boolean viewOnlyUser) {
        this.viewOnlyUser = viewOnlyUser;
    }

    public boolean isViewOnlyUserCanTalk() {
        return viewOnlyUserCanTalk;
    }

    public void setViewOnlyUserCanTalk(boolean viewOnlyUserCanTalk) {
        this.viewOnlyUserCanTalk = viewOnlyUserCanTalk;
    }

    /** The user is in attention mode (the host's focus mode watches them); the stand-in's meetings have no focus mode. */
    public boolean isInAttentionMode() {
        return false;
    }

    public boolean isSupportPrivateChatMsg() {
        return supportPrivateChatMsg;
    }

    public void setSupportPrivateChatMsg(boolean supportPrivateChatMsg) {
        this.supportPrivateChatMsg = supportPrivateChatMsg;
    }

    private boolean guest;

    /** The user joined as a guest: from outside the account whose team chat keeps the meeting's chat. */
    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /** The user's audio: how it is connected and whether it is muted. */
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() {
        return ConfAppProtos.CmmAudioStatus.newBuilder()
            .setIsMuted(audioMuted)
            .setAudiotype(audioType)
            .build();
    }

    /** How the user's audio is connected: 2 once it joined by computer or phone, 0 before. */
    public int getAudioConnectStatus() {
        return audioType == AUDIO_TYPE_NONE ? 0 : 2;
    }

    /** Whether the user's hand is raised. */
    public boolean getRaiseHandState() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isRaisedHand(nodeId);
    }

    /** When the user raised their hand (ms since the epoch), 0 while it is down. */
    public long getRaiseHandTimestamp() {
        return ZoomMeetingSDKParticipantHelper.getInstance().getRaiseHandTimestamp(nodeId);
    }

    /** A user moved to another server by a failover is known again there; there are none here. */
    public boolean isFailoverUser() {
        return false;
    }

    public void setAudioMuted(boolean audioMuted) {
        this.audioMuted = audioMuted;
    }

    public void setAudioType(long audioType) {
        this.audioType = audioType;
    }

    /**
     * The emoji feedback the user gives, as the engine's code (0 none, 2 yes, 3 no, 4 speed up,
     * 5 slow down, 9 away).
     */
    public int getFeedback() {
        return feedback;
    }

    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    /** Language and sign language interpretation are set up by a host; a meeting here has none. */
    public boolean isInterpreter() {
        return false;
    }

    /** The native id of the language an interpreter speaks; -1, as no one interprets here. */
    public int getInterpreterActiveLan() {
        return -1;
    }

    public boolean isSignLanguageInterpreter() {
        return false;
    }

    /** The id of the sign language this user interprets; empty, as no one interprets here. */
    public String getSignLanguageInterpreterLanguage() {
        return "";
    }

    /** A local live stream is granted by a host; a meeting here has none. */
    public boolean hasLocalLiveStreamPrivilege() {
        return false;
    }

    /** The user streams the meeting live from their own device (as their local live stream info says). */
    public boolean isLocalLiveStreaming() {
        return localLiveStreamInfo != null && localLiveStreamInfo.getLiving();
    }

    /** The user's own (local) live stream: whether it is live, its broadcast address and name; null before any. */
    public ConfAppProtos.CmmLocalLiveStreamInfo getLocalLiveStreamInfo() {
        return localLiveStreamInfo;
    }

    public void setLocalLiveStreamInfo(ConfAppProtos.CmmLocalLiveStreamInfo localLiveStreamInfo) {
        this.localLiveStreamInfo = localLiveStreamInfo;
    }

    /** Editing closed captions is assigned by a host; a meeting here has none. */
    public boolean canEditCC() {
        return false;
    }

    /** Whether the user joined as a companion device of another user (see getParentUserId). */
    public boolean isImprovedCompanionUser() {
        return parentUserId != 0;
    }

    /** The user's video: whether it is sent, and its quality (2, good, for a video that is sent). */
    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() {
        return ConfAppProtos.CmmVideoStatus.newBuilder()
            .setIsSending(sendingVideo)
            .setVideoQuality(sendingVideo ? 2 : 0)
            .build();
    }

    /** The user's id as a webinar attendee; the stand-in's conference gives none (0). */
    public long getAttendeeID() {
        return 0L;
    }

    /** The user joined by phone only (audio by telephone, no client). */
    public boolean isPureCallInUser() {
        return audioType == AUDIO_TYPE_TELEPHONY && !isSendingVideo();
    }

    /** The user is a room system that joined over H.323 or SIP; none join here. */
    public boolean isH323User() {
        return false;
    }

    /** The user is a room system's gateway (it speaks for the people in its room); no room systems join here. */
    public boolean isRSGateway() {
        return false;
    }

    /** The region of the cloud media archive this user's meeting data goes to; none, the stand-in archives nothing. */
    public String getCMARegion() {
        return "";
    }

    /** The name tag the user shows on their video; an empty, not valid tag until one is set. */
    public CmmUserNameTag getUserNameTag() {
        return userNameTag;
    }

    public void setUserNameTag(CmmUserNameTag userNameTag) {
        this.userNameTag = userNameTag;
    }

    /** The host turned off the name box on this user's video. */
    public boolean isNameBoxDisabled() {
        return nameBoxDisabled;
    }

    public void setNameBoxDisabled(boolean nameBoxDisabled) {
        this.nameBoxDisabled = nameBoxDisabled;
    }

    /** The user's client can ask the host to start live transcription; no transcription service here, so no. */
    public boolean isSupportRequestLiveTranscript() {
        return false;
    }

    /** The user's client can take a request to turn on the meeting summary; no AI companion here, so no. */
    public boolean isSupportEnableSummaryWorkflow() {
        return false;
    }

    /** The user's client can take a request to start the meeting summary; no AI companion here, so no. */
    public boolean isSupportStartSummaryWorkflow() {
        return false;
    }

    /** The user's client can take a request to turn on meeting questions; no AI companion here, so no. */
    public boolean isSupportEnableQueryWorkflow() {
        return false;
    }

    /** The user's client can turn the AI companion on or off for the meeting; no AI companion here, so no. */
    public boolean isSupportControlAICompanion() {
        return false;
    }

    /** A sign language interpreter the host let talk: the stand-in's meetings have no sign language interpreters. */
    public boolean isSignLanguageInterpreterAllowedToTalk() {
        return false;
    }

    /** The user's device has a camera: the stand-in's users join from devices that have one. */
    public boolean hasCamera() {
        return true;
    }

    /** The user is one more video stream of another user (their parent); none send several here. */
    public boolean isMultiStreamUser() {
        return false;
    }

    /** The user joined as a companion device of another user (see getParentUserId). */
    public boolean isInCompanionMode() {
        return isImprovedCompanionUser();
    }

    /** The companion device is an events (ZE) session's; the stand-in's meetings hold no events sessions. */
    public boolean isCompanionZEUser() {
        return false;
    }

    /** Another user of the main meeting joined under this one (as its companion device). */
    public boolean isParentUser() {
        com.belrozo.videobox.conference.jni.confinst.IConfInst confInst =
            com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getConfInst(1);
        CmmUserList users = confInst == null ? null : confInst.getUserList();
        for (int i = 0; users != null && i < users.getUserCount(); i++) {
            CmmUser user = users.getUserAt(i);
            if (user != null && user.getParentUserId() == nodeId) {
                return true;
            }
        }
        return false;
    }

    /** The user went into a personal breakout room, so the main list leaves them out; there are none here. */
    public boolean isFilteredByEnterPBO() {
        return false;
    }

    /** The user is a virtual assistant (a bot the meeting runs); none join here. */
    public boolean isVirtualAssistantUser() {
        return false;
    }

    /** The user is a live stream (RTMP) connection; none join here. */
    public boolean isRTMPUser() {
        return false;
    }

    /** The user plays a simulive (pre-recorded) webinar; the stand-in's meetings are live. */
    public boolean isSimuliveUser() {
        return false;
    }

    /** The user's client can be watched by the meeting's proctoring; no proctoring clients here. */
    public boolean isSupportProctoringMode() {
        return false;
    }
}
