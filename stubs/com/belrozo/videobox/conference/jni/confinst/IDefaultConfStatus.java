/*
 * Stand-in for the native conference engine's default conference status (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The status of the main (default) conference. */
public interface IDefaultConfStatus extends IConfStatus {
    boolean isInPracticeSession();

    boolean isMeetingAlreadyExtend();

    /** The host's live layout for the attendees: the live (active speaker) layout, or the gallery. */
    void setLiveLayoutMode(boolean liveLayout);

    /** Seconds since the conference connected; 0 while not connected. */
    long getFreeMeetingElapsedTimeInSecs();

    /** The language the user's captions and messages are in, as "en-US". */
    void setLangcode(String langcode);

    /** The layout the host set for the attendees' video: 0 active speaker, 1 video wall (gallery). */
    int getAttendeeVideoLayoutMode();

    void setAttendeeVideoLayoutMode(int attendeeVideoLayoutMode);

    /**
     * How the host controls the attendees' view: 0 no control, 1 follow the host's layout, 2 speaker
     * view forced, 3 gallery view forced, 4 speaker view locked, 5 gallery view locked.
     */
    int getAttendeeVideoControlMode();

    /** Hangs up the user's telephone audio; returns whether there was a call to hang up. */
    boolean hangUp();

    /** The meeting is live streamed without encryption. */
    boolean isLiveUnencrypted();

    /**
     * The AI companion's query status (0 none, 1 enabled, 2 started). The stand-in's meetings have no
     * AI companion behind them (see ZoomMeetingSDKAICompanionHelper): no query feature.
     */
    default int getMeetingQueryStatus() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper.getInstance().getQueryStatus();
    }

    /** Turns on the AI companion features of the mask (32 summary, 64 query): refused, none can be started here. */
    default boolean turnOnAICompanion(int flags) {
        return false;
    }

    /** The host's or a co-host's turn-off of the features of the mask: refused, none runs here. */
    default boolean turnOffAICompanionByHostCohost(int flags, boolean confirmed) {
        return false;
    }

    /** An attendee's turn-off (a request to the host) of the features of the mask: refused, none runs here. */
    default boolean turnOffAICompanionByAttendee(int flags, boolean confirmed) {
        return false;
    }

    /** Turns the meeting query on or off: refused, the meeting has no query feature. */
    default boolean changeMeetingQueryStatus(boolean on) {
        return false;
    }

    /**
     * How many panelists of a webinar may share at the same time: 1, the stand-in's meetings take one
     * share at a time.
     */
    default int getWebinarMaxShareCount() {
        return 1;
    }

    /**
     * Whether the host lets participants share a cloud whiteboard: no, the stand-in's meetings have
     * no cloud whiteboard (as IDefaultConfContext.isUsingNewWhiteboardWhenScreenShare says).
     */
    default boolean isAllowedShareWhiteboard() {
        return false;
    }

    /**
     * Has the engine call the phone number, to bring the user's meeting audio in by phone: false,
     * the stand-in places no phone calls.
     */
    default boolean startCallOut(String phoneNumber) {
        return false;
    }

    /**
     * Sends the dialed number as DTMF tones to the phone call of the participant nodeId: false, the
     * stand-in has no phone calls in its meetings.
     */
    default boolean sendZoomPhoneDTMFNumber(int number, int nodeId) {
        return false;
    }

    /** Ends the phone call of the participant nodeId: false, the stand-in has no phone calls in its meetings. */
    default boolean endZoomPhoneCall(long nodeId) {
        return false;
    }

    /** Some of the meeting's data goes unencrypted: no, the stand-in's meeting sends nothing off the device. */
    default boolean hasUnencryptedData() {
        return false;
    }

    /** The mesh meeting has participants whose identity is not signed: no, the stand-in's meetings are not mesh. */
    default boolean hasMeshUnSignedParticipants() {
        return false;
    }

    /** The meeting is broadcast over NDI: no, NDI broadcasting needs the engine's media, which the stand-in lacks. */
    default boolean isNDIBroadcasting() {
        return false;
    }

    /** The AI companion's indicator is on: no, the stand-in's meetings have no AI companion. */
    default boolean isAICompanionIndicatorActive() {
        return false;
    }

    /**
     * What the AI companion was doing when the host or a co-host joined: null, the stand-in's
     * meetings have no AI companion.
     */
    default com.belrozo.videobox.confapp.ConfAppProtos.AICompanionStatusWhenHostCohostJoin getAICompanionStatusWhenHostCohostJoin() {
        return null;
    }

    /** The meeting is live streamed now: no, the stand-in streams nothing. */
    default boolean isLiveOn() {
        return false;
    }

    /** A live stream is connecting: no, the stand-in streams nothing. */
    default boolean isLiveConnecting() {
        return false;
    }

    /** The account's bandwidth policy limits this user's video: no policy reaches the stand-in. */
    default boolean isBandwidthLimitEnabled() {
        return false;
    }

    /** What the bandwidth policy stops: nothing, no policy reaches the stand-in. */
    default com.belrozo.videobox.confapp.MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
        return new com.belrozo.videobox.confapp.MyBandwidthLimitInfo(false, false);
    }

    /** The bandwidth limit alert may be shown again; the status keeps what setShowBandwidthLimitAgain set. */
    boolean getShowBandwidthLimitAgain();

    void setShowBandwidthLimitAgain(boolean showAgain);

    /**
     * The meeting runs in survivability mode (kept up by the local zone when the cloud is out of
     * reach): no, the stand-in's meetings run on this device.
     */
    default boolean isInSurvivabilityMode() {
        return false;
    }

    /** Smart recording runs now: no, the stand-in records to no cloud. */
    default boolean isSmartRecordingOn() {
        return false;
    }

    /** Stops the meeting's live stream of the given kind; false, the stand-in streams nothing. */
    default boolean stopLiveStream(int streamType) {
        return false;
    }

    /** The host broadcasts audio to the breakout rooms: no, breakout rooms run on the meeting's servers. */
    default boolean isAudioBroadcasting() {
        return false;
    }

    /** The meeting runs in the phone system's automatic call recording state: no, the stand-in records no phone calls. */
    default boolean isInZoomPhoneACRState() {
        return false;
    }

    /** The meeting is live streamed raw (without the live stream service's page): no, it is not streamed. */
    default boolean isRawLiveStreaming() {
        return false;
    }

    /** Seconds left of the meeting's extension: 0, the stand-in's meetings have no time limit to extend. */
    default long getExtendMeetingRemainTimeInSecs() {
        return 0;
    }

    /** The event lobby's live stream has started: no, the stand-in streams nothing. */
    default boolean isLobbyStart() {
        return false;
    }

    /** The meeting's host is in the meeting: someone in the user list is host. */
    default boolean hasHostinMeeting() {
        com.belrozo.videobox.confapp.CmmUserList userList =
                com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getUserList();
        if (userList == null) {
            return false;
        }
        for (int i = 0; i < userList.getUserCount(); i++) {
            com.belrozo.videobox.confapp.CmmUser user = userList.getUserAt(i);
            if (user != null && user.isHost()) {
                return true;
            }
        }
        return false;
    }

    /** Myself joined by dialing in: no, the stand-in has no phone bridge. */
    default boolean isDialIn() {
        return false;
    }

    /** The live stream channels the account set up: none on the stand-in's account. */
    default java.util.List<com.belrozo.videobox.confapp.LiveStreamChannelItem> getLiveChannelsList() {
        return new java.util.ArrayList<>();
    }

    /** The meeting may use smart recording: no, the stand-in records to no cloud. */
    default boolean isSmartRecordingEnabled() {
        return false;
    }

    /** The smart recording entrance is shown: no, the stand-in records to no cloud. */
    default boolean isSmartRecordingEntranceEnabled() {
        return false;
    }

    /** Myself is the host of the main conference. */
    default boolean isHost() {
        return com.belrozo.videobox.conference.helper.ConfHelper2.isMyselfHost();
    }

    /** The meeting has audio through a gateway (H.323/SIP room systems): none joins the stand-in's meetings. */
    default boolean hasGatewayAudio() {
        return false;
    }

    /** Starts (true) or stops the event lobby's live stream; false: the stand-in's meetings have no event lobby. */
    default boolean switchLobbyLiveStream(boolean start) {
        return false;
    }

    /** The cloud recording is connecting to its servers: no, there are no recording servers here. */
    default boolean isCMRInConnecting() {
        return false;
    }

    /** The AI companion notice the servers send while AI features run: none, the stand-in's meetings run no AI features. */
    default com.belrozo.videobox.confapp.ConfAppProtos.AICompanionNotice getAICompanionNotice() {
        return null;
    }

    /** An account admin watches the meeting remotely: none joins the stand-in's meetings. */
    default boolean isRemoteAdminExisting() {
        return false;
    }

    /** An admin's assistant watches the meeting remotely: none joins the stand-in's meetings. */
    default boolean isAssistantAdminExisting() {
        return false;
    }
}
