/*
 * Stand-in for the native conference engine's default conference context (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings the main (default) conference was started with. */
public interface IDefaultConfContext extends IConfContext {
    boolean isCall();

    boolean isWebinar();

    boolean isPracticeSessionFeatureOn();

    /** The meeting keeps everyone on VoIP audio. */
    boolean isAlwaysAudioVO();

    /** The meeting's chat continues in a persistent team chat (the new experience). */
    boolean isPMCNewExperienceEnabled();

    /** The meeting offers breakout rooms. */
    boolean isBOEnabled();

    /** Whether the account turned private chat off; as the conference context, a meeting joined here allows it. */
    default boolean isPrivateChatOFF() {
        return false;
    }

    /**
     * The meeting's audio has no phone part (no dial-in or dial-out numbers). The meetings here run
     * on this device's VoIP audio only: true.
     */
    default boolean notSupportTelephony() {
        return true;
    }

    /**
     * The host lets a presenter's share show in a presenter layout (the share placed with videos
     * over a wallpaper). The meetings here send no presenter layouts: false.
     */
    default boolean isPresenterLayoutEnabled() {
        return false;
    }

    /** The meeting's audio has no VoIP part; the meetings here run on VoIP audio: false. */
    default boolean notSupportVoIP() {
        return false;
    }

    /*
     * The meeting's security settings (the security settings overview shows them). They are set
     * on the meeting servers, which are not here: the stand-in's meetings have none of them on.
     */

    /** Only signed-in users may join. */
    default boolean isSignedInUserMeetingOn() {
        return false;
    }

    /** Only signed-in users may join from the web client. */
    default boolean isWebClientSignedInUserMeetingOn() {
        return false;
    }

    /** Users of the blocked domains may not join. */
    default boolean isSpecificDomainBlockMeeting() {
        return false;
    }

    /** The meeting's passcode as it was set (the conference context's). */
    default String getRawMeetingPassword() {
        com.belrozo.videobox.confapp.CmmConfContext context = us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context == null ? "" : context.getRawMeetingPassword();
    }

    /** The passcode room systems dial in with (the conference app's). */
    default String getH323Password() {
        return com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getConfApp().getH323Password();
    }

    /** Phone users must enter the passcode. */
    default boolean isPSTNPassWordProtectionOn() {
        return false;
    }

    /** Third-party endpoints (room systems) must connect encrypted. */
    default boolean isRequireEncryptionFor3rdEndpoints() {
        return false;
    }

    /** A chime sounds when someone joins or leaves. */
    default boolean playChimeByDefault() {
        return false;
    }

    /** The chime sounds for the host only. */
    default boolean playChimeInHostSideOnly() {
        return false;
    }

    /** Phone users are asked to record their name, which is announced when they join. */
    default boolean isNameAnnouncementVoiceEnabled() {
        return false;
    }

    /**
     * View-only attendees who joined by phone count as call-in users. The meetings here have no
     * phone part: false.
     */
    default boolean isViewOnlyTelephonyCountIncluded() {
        return false;
    }

    /** Shared audio plays in a session of its own (instance 2). The stand-in engine has none: false. */
    default boolean isShareAudioSessionSupported() {
        return false;
    }

    /** Participants may dial in by phone; no dial-in numbers here: false. */
    default boolean isSupportCallIn() {
        return false;
    }

    /** The account restricts phone audio for this meeting; the meetings here set no restriction. */
    default boolean isTelephonyRestricted() {
        return false;
    }

    /** Attendees may be called out to on toll-free numbers; no phone audio here: false. */
    default boolean isAttendeeTollFreeCallOutEnabled() {
        return false;
    }

    /** The phone numbers of the users who joined by phone; none join by phone here: an empty list. */
    default com.belrozo.videobox.ptapp.MeetingInfoProtos.UserPhoneInfoList getUserPhoneInfos() {
        return com.belrozo.videobox.ptapp.MeetingInfoProtos.UserPhoneInfoList.getDefaultInstance();
    }

    /** The shared content carries the presenter's name as a watermark; the meetings here set none. */
    default boolean needShowPresenterNameToWaterMark() {
        return false;
    }

    /** The join waits for the meeting's passcode, which it was not given. */
    default boolean needPromptInputPassword() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper.getInstance().isPasswordNeeded();
    }

    /** This user's name tag (pronouns, title) in a webinar; the stand-in's users set none: an empty tag. */
    default com.belrozo.videobox.confapp.CmmUserNameTag getMyNameTag() {
        return new com.belrozo.videobox.confapp.CmmUserNameTag();
    }

    /** The user joined signed in to an account; the SDK joins here without signing in. */
    default boolean isLoginUser() {
        return false;
    }

    /**
     * The join waits for the meeting's, a public event's or a webinar's disclaimer, or for the user to
     * sign in; the meetings here ask none before the join.
     */
    default boolean needPromptJoinMeetingDisclaimer() {
        return false;
    }

    default boolean needPromptOnZoomJoinDisclaimer() {
        return false;
    }

    default boolean needPromptJoinWebinarDisclaimer() {
        return false;
    }

    default boolean needPromptLoginWhenJoin() {
        return false;
    }

    /** The meeting runs through a room system's gateway; no room systems join here. */
    default boolean isInRSGatewayMode() {
        return false;
    }

    /** The meeting asks its users to verify their identity by phone; the meetings here don't. */
    default boolean needRealNameAuth() {
        return false;
    }

    /** The meeting is on another cloud than this user's account, which can't join it; one cloud here. */
    default boolean needPromptCannotJoinDifferentMeeting() {
        return false;
    }

    /** The join's preview shows a public event's or a branded meeting's backgrounds; the meetings here are plain. */
    default boolean needPromptOnZoomSummitPreview() {
        return false;
    }

    default boolean needPromptBrandingPreview() {
        return false;
    }

    /** The user joined while signed in on the platform side; the SDK joins here without signing in. */
    default boolean isPTLogin() {
        return false;
    }

    /**
     * This device is a room system's direct-share client (it shares to a room it paired with); no room
     * pairs with this device here.
     */
    default boolean isDirectShareClient() {
        return false;
    }

    /**
     * Tells the engine whether a direct-share client may run in the meeting the user is in (not in a
     * breakout session or the green room); with no paired room there is no client to start or stop.
     */
    default void syncDirectShareClientStatus(boolean allowed) {
    }

    /** A leaving host is asked to assign a new host; a meeting setting the meetings here leave off. */
    default boolean isLeaveAssignNewHostEnabled() {
        return false;
    }

    /**
     * The meeting runs as a large meeting (the add-on for more participants than the plan allows);
     * an account add-on the meetings here lack.
     */
    default boolean isLargeMeetingEnabled() {
        return false;
    }

    /**
     * What keeps this user from starting video, as bit flags (0: nothing; 65536: the AI companion's
     * notice is still to be accepted). The meetings here restrict no one's video: 0.
     */
    default int getVideoRestrictionFlags() {
        return 0;
    }

    /** The meeting takes a production studio feed; a server feature the meetings here lack. */
    default boolean isProductionStudioEnabled() {
        return false;
    }

    /** Why the user is being moved into a breakout room (0: not being moved). */
    int getBOJoinReason();

    /**
     * The engine's breakout info of the given kind for the room the user is in or moving to. The
     * meeting servers here hold no breakout rooms: empty.
     */
    default String getBOInfo(int type) {
        return "";
    }

    /** The local user is held in silent mode (the waiting room). */
    boolean inSilentMode();

    /** The app's named parameters of the conference, as last set. */
    us.zoom.core.data.AppContextParams getAppContextParams();

    void setAppContextParams(us.zoom.core.data.AppContextParams appContextParams);

    /**
     * The webinar plays a recording as if live (simulive), and its simulive session runs. The
     * meeting servers here hold no simulive webinars.
     */
    default boolean isSimuliveWebinar() {
        return false;
    }

    default boolean isSimuliveSession() {
        return false;
    }

    /**
     * The whiteboard feature is off for the meeting. The whiteboard draws on this device and needs
     * no meeting servers: on (false).
     */
    default boolean isWBFeatureOFF() {
        return false;
    }

    /** Sharing a camera as a share source is on; the meeting servers here turn it on for none: false. */
    default boolean isShareCameraOn() {
        return false;
    }

    /** The account restricts notes in the meeting; the account here restricts none: false. */
    default boolean isNotesRestricted() {
        return false;
    }

    /** The web page on the privacy of mesh meetings; the account here gives none: empty. */
    default String getMeshMeetingPrivacyUrl() {
        return "";
    }

    /**
     * The mesh badge speaks of clients found rather than of the meeting; the meeting servers here
     * give no meeting wording: true.
     */
    default boolean useClientMeshBadgeText() {
        return true;
    }

    /** Seconds until the simulive webinar goes live; no simulive webinar here: 0. */
    default long getSimuliveCountdown() {
        return 0;
    }

    /** The local user hosts the simulive webinar; no simulive webinar here: false. */
    default boolean isSimuliveHost() {
        return false;
    }

    /** The local user attends the simulive webinar; no simulive webinar here: false. */
    default boolean isSimuliveAttendee() {
        return false;
    }

    /** The simulive webinar has a green room (backstage); no simulive webinar here: false. */
    default boolean isSimuliveGreenRoomEnabled() {
        return false;
    }

    /**
     * The account restricts the meeting, or its video layout, so attendees can't change views.
     * The meeting servers here set no such restriction.
     */
    default boolean isRestrictedMeeting() {
        return false;
    }

    default boolean isRestrictedLayout() {
        return false;
    }

    /** A Kubi robotic stand may be driven. */
    boolean isKubiEnabled();

    boolean isAudioOnlyMeeting();

    /** The meeting tells its users which connections are not encrypted. */
    boolean isUnencryptedDataPromptEnabled();

    /** The local user is the host who scheduled the meeting. */
    boolean getOrginalHost();

    int getGiftMeetingCount();

    String getUpgradeUrl();

    /** The account's meeting-extension credits; null when it has none. */
    com.belrozo.videobox.confapp.ConfAppProtos.BasicPlusCredits getUserBasicPlusCredits();

    int getSubConfLeaveErrorCode();

    boolean isImmersePackageDownloaded(String layoutId);

    /** Whether the host has the immersive scene on in this meeting. */
    boolean isImmersiveModeEnabled();

    /** Whether this client can show the immersive scene. */
    boolean isImmersiveModeSupported();

    /** The meeting's number, or 0 outside a meeting. */
    long getConfNumber();

    String getLocalMeetingNumber();

    String getHostJoinZak();

    /** What the servers said about why the meeting was left; null when nothing. */
    com.belrozo.videobox.confapp.LeaveReasonErrorDesc getLeaveReasonErrorDesc();

    String getLiveStreamViewUrl();

    /** How many may join; 0 when there is no limit. */
    int getParticipantLimit();

    boolean needPromptCaptionsDisclaimer();

    /** The user must give the name to be shown under before joining. */
    boolean needPromptInputScreenName();

    boolean needUserConfirmToJoinOrStartMeeting();

    /** The audio the user chose to join with (0 VoIP). */
    int getUserAudioChoice();

    boolean isConnectServiceMode();

    /** The meeting's settings block apps in this meeting. */
    boolean isZappBlocked();

    /** The account's settings block apps for this user in the meeting; no such block on the stand-in. */
    default boolean isZappBlockedForMyself() {
        return false;
    }

    /** The meeting's id; empty outside a meeting. */
    String getMeetingId();

    /** The running meeting's item, or null outside a meeting. */
    com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem();

    /**
     * The events session's image at that size, as the companion screen shows it (a path or data
     * the image loader reads), or "" before it is downloaded. The stand-in's meetings are no events
     * sessions: "".
     */
    default String getZESessionImageData(int width, int height) {
        return "";
    }

    /** Asks for the events session's image at that size; no events server can be reached here: false. */
    default boolean downloadZESessionImage(int width, int height) {
        return false;
    }

    /**
     * The account the user is signed in to in this conference; the stand-in's conferences are
     * joined without an account of the servers, so there is none.
     */
    default String getConfUserAccountId() {
        return null;
    }

    /**
     * The meeting's chat is split into sub chat groups; they are a chat service of the servers,
     * which the stand-in's meetings lack.
     */
    default boolean isSubChatGroupEnabled() {
        return false;
    }

    /** Captions in several spoken languages (transcription runs on the servers: as the SDK's helper answers). */
    default boolean isMultiLanguageTranscriptionEnabled() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().isMultiLanguageTranscriptionEnabled();
    }

    /** Translated captions (as the SDK's helper answers). */
    default boolean isLTTTextLiveTranslationEnabled() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().isTextLiveTranslationEnabled();
    }

    /** Participants may view the full transcript; it is kept by the servers, so not here. */
    default boolean isAllowViewFullTranscriptEnabled() {
        return false;
    }

    /** The meeting's settings forbid sharing the screen; the stand-in's meetings don't. */
    default boolean isScreenShareDisabled() {
        return false;
    }

    /** The meeting's settings forbid sharing the whole desktop; the stand-in's meetings don't. */
    default boolean isShareDesktopDisabled() {
        return false;
    }

    /*
     * Sharing a file from a cloud storage service in the meeting: the service is switched on for the account, and the
     * servers' address to pick the file. The stand-in's accounts link no such service: off, no address.
     */
    default boolean isDropBoxInMeetingOn(int confInstType) {
        return false;
    }

    default boolean isOneDriveInMeetingOn(int confInstType) {
        return false;
    }

    default boolean isBoxInMeetingOn(int confInstType) {
        return false;
    }

    default boolean isGoogleDriveInMeeting(int confInstType) {
        return false;
    }

    default boolean isSharePointInMeetingOn(int confInstType) {
        return false;
    }

    default String getShareDropboxFileInASUrl() {
        return null;
    }

    default String getShareOneDriveFileInASUrl() {
        return null;
    }

    default String getShareBoxFileInASUrl() {
        return null;
    }

    default String getShareGoogleDriveFileInASUrl() {
        return null;
    }

    default String getSharePointFileInASUrl() {
        return null;
    }

    /** Sharing the screen opens the new (cloud) whiteboard by default; the stand-in's meetings have none: false. */
    default boolean isUsingNewWhiteboardWhenScreenShare() {
        return false;
    }

    /** How many people the meeting's invitation lists: the stand-in's meetings are joined by link, none. */
    default int getMeetingInviteeCount() {
        return 0;
    }

    /**
     * Above how many participants the chat's join and leave notes are left out (0: no limit): the
     * stand-in's meetings set no limit.
     */
    default int getShowCMCSystemMsgConfig() {
        return 0;
    }

    /** Files may be sent in the meeting's chat: the stand-in's meetings allow it. */
    default boolean isFileTransferEnabled() {
        return true;
    }

    /**
     * The address (with its nonce) that shares a file of a cloud storage in the meeting's chat; the
     * stand-in's meetings are linked to no cloud storage: null.
     */
    default com.belrozo.videobox.confapp.ConfAppProtos.ShareUrlInChatItem getShareDropboxFileInChatUrl() {
        return null;
    }

    default com.belrozo.videobox.confapp.ConfAppProtos.ShareUrlInChatItem getShareOneDriveFileInChatUrl() {
        return null;
    }

    default com.belrozo.videobox.confapp.ConfAppProtos.ShareUrlInChatItem getSharePointFileInChatUrl() {
        return null;
    }

    default com.belrozo.videobox.confapp.ConfAppProtos.ShareUrlInChatItem getShareGoogleDriveFileInChatUrl() {
        return null;
    }

    default com.belrozo.videobox.confapp.ConfAppProtos.ShareUrlInChatItem getShareBoxFileInChatUrl() {
        return null;
    }

    /** The meeting is end-to-end encrypted: no, the stand-in's meetings use the standard encryption. */
    default boolean isE2EEncMeeting() {
        return false;
    }

    /** This user's account is regulated and the meeting is end-to-end encrypted, which it may not join: no, the stand-in's meetings are not end-to-end encrypted. */
    default boolean isRegulatedUserInE2EE() {
        return false;
    }

    /** The meeting's encryption algorithm (1 AES-256 ECB, 2 AES-256 GCM): the stand-in's meetings use GCM, 2. */
    default int getConfEncryptionAlg() {
        return 2;
    }

    /** The meeting runs in private mode: no, the stand-in's meetings have no private mode. */
    default boolean isPrivateModeMeeting() {
        return false;
    }

    /** The user has not yet seen the first-use hint of the flag (one bit). */
    boolean isFirstTimeUse(long flag);

    /** The user has seen the first-use hint of the flag: isFirstTimeUse answers false for it from now on. */
    void setNotFirstTimeUse(long flag);

    /** The meeting shows its number in place of its title: no, the stand-in's meetings show their title. */
    default boolean isOnNumberMode() {
        return false;
    }

    /** The meeting's audio carries a watermark: a server setting the stand-in's meetings lack. */
    default boolean isAudioWatermarkEnabled() {
        return false;
    }

    /** The meeting runs in the US military government cloud: no, the stand-in runs on this device. */
    default boolean isGovMilEnvironment() {
        return false;
    }

    /** The meeting runs in the government cloud: no, the stand-in runs on this device. */
    default boolean isGovEnvironment() {
        return false;
    }

    /**
     * The host's answer to a request to record locally offers no choice to let that user record for
     * the rest of the meeting: it offers it, the stand-in's account allows that.
     */
    default boolean isLocalRecordAllowAlwaysHidden() {
        return false;
    }

    /** The engine speaks the recording notice itself: no, the stand-in plays no sound. */
    default boolean isPlayRecordVoiceNoti() {
        return false;
    }

    /** The host may report an issue (participants) to the servers: no, problem reports go to the servers, which the stand-in lacks. */
    default boolean isReportIssueEnabled() {
        return false;
    }

    /** The smart summary's disclaimer must be shown: while the meeting's summary runs and this user has not agreed to it. */
    default boolean needPromptSmartSummaryDisclaimer() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper.getInstance().getSummaryState()
                == us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper.SUMMARY_STATE_STARTED
                && !com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst()
                        .isSmartSummaryDisclaimerAgreed();
    }

    /** The meeting query's disclaimer must be shown: no, the stand-in's meetings have no AI companion. */
    default boolean needPromptQueryDisclaimer() {
        return false;
    }

    /** The phone call recording disclaimer must be shown: no, the stand-in records no phone calls. */
    default boolean needPromptZoomPhoneACRDisclaimer() {
        return false;
    }

    /** The meeting's apps manager. */
    default com.belrozo.videobox.confapp.CmmConfAppMgr getConfAppMgr() {
        return com.belrozo.videobox.confapp.CmmConfAppMgr.getInstance();
    }

    /** An automatic cloud recording may not be stopped by hand: no, the stand-in records to no cloud. */
    default boolean isAutoCMRForbidManualStop() {
        return false;
    }

    /** The account hides the bandwidth speedometer icon: no account setting reaches the stand-in. */
    default boolean isHideBandwidthSpeedometerIcon() {
        return false;
    }

    /** The meeting has an event lobby: a server feature the stand-in's meetings lack. */
    default boolean isLobbyEnabled() {
        return false;
    }

    /** The server turned the meeting feature with this id on: no server features reach the stand-in. */
    default boolean isFeatureEnabled(int featureId) {
        return false;
    }

    /** The meeting runs in proctoring mode: a server feature the stand-in's meetings lack. */
    default boolean isProctoringModeEnabled() {
        return false;
    }

    /** The live stream settings open in the new bottom sheet: yes, it is the only one the app has. */
    default boolean isNewLiveStreamUiEnabled() {
        return true;
    }

    /** The account's own live stream disclaimer: none, the stand-in's meetings are not live streamed. */
    default com.belrozo.videobox.confapp.CustomizeInfo getCustomizedLiveStreamDisclaimer() {
        return null;
    }

    /** The live stream disclaimer: none, the stand-in's meetings are not live streamed. */
    default com.belrozo.videobox.confapp.CustomizeInfo getLiveStreamDisclaimer() {
        return null;
    }

    /** The user is to be told the meeting is live streamed: no, the stand-in's meetings are not. */
    default boolean needPromptLiveStreamDisclaimer() {
        return false;
    }

    /** The event's live stream label: the stand-in's meetings are no events, none (empty). */
    default String getZoomEventsLivestreamLabel() {
        return "";
    }

    /** The host has the paid meeting-time add-on: no, the stand-in's accounts have no plan. */
    default boolean isBasicPlusHostEnabled() {
        return false;
    }

    /** The meeting uses pay-per-meeting credits: no, the stand-in's accounts have no plan. */
    default boolean isPPMeetingCreditEnabled() {
        return false;
    }

    /** The meeting has Q&A off: yes, the stand-in's meetings have no Q&A. */
    default boolean isQANDAOFF() {
        return true;
    }

    /** The meeting offers the sidecar (the side panel behind the toolbar's More button): no, a server feature. */
    default boolean isSidecarEnabled() {
        return false;
    }

    /** The meeting is an event of the events service: no, the stand-in's meetings are plain meetings. */
    default boolean isZoomEventsEnabled() {
        return false;
    }

    /** The meeting's live stream goes out through the KVS service: no, the stand-in's meetings are not streamed. */
    default boolean isKvsLiveStreamEnabled() {
        return false;
    }

    /** The account's time limit for this meeting, in minutes (free meetings end at it); 0 = none: the stand-in's meetings have none. */
    default int getMeetingTimeLimitMinutes() {
        return 0;
    }

    /** The time limit after the meeting was extended, in minutes; 0 = not extended: the stand-in's meetings are never extended. */
    default int getExtendedTimeLimitMinutes() {
        return 0;
    }

    /** The meeting's scheduled length in minutes; 0 = not scheduled: the stand-in's meetings are instant ones. */
    default int getScheduledDurationMinutes() {
        return 0;
    }

    /** Attendees get no toast for new Q&A questions (a webinar setting): no, a server setting. */
    default boolean isQAToastDisabled() {
        return false;
    }

    /** The meeting's breakout rooms are those of the new breakout feature (rooms as meeting instances): no, the stand-in's are classic. */
    default boolean isNewBOEnabled() {
        return false;
    }

    /** A view-only attendee must agree to the webinar's breakout-room disclaimer before joining a room: no, the stand-in's meetings have no webinar breakout rooms. */
    default boolean needPromptWebinarBODisclaimer() {
        return false;
    }

    /** The meeting supports recording to the cloud: no cloud recording servers here. */
    default boolean isMeetingSupportCMR() {
        return false;
    }

    /** Captions typed by a participant are on for the meeting. */
    default boolean isManualTranscriptionFeatureOn() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingManualCaptionEnabled();
    }

    /** The meeting runs in restricted mode (its extra features are off for this user): no, not on the stand-in. */
    default boolean isRestrictedMode() {
        return false;
    }

    /** The account or meeting blocks video effects (backgrounds, filters, avatars) for this user: no such block here. */
    default boolean isVideoEffectsBlocked() {
        return false;
    }

    /** The meeting offers real-time media streams (RTMS) to apps: a server feature the stand-in lacks. */
    default boolean isMediaStreamEnabled() {
        return false;
    }

    /** The meeting supports leadership mode (the host's video leads everyone's view): a server feature not offered here. */
    default boolean isLeadershipModeSupported() {
        return false;
    }

    /** The account restricts the feature (16 = 3D avatar) for this user: no restrictions on the stand-in's account. */
    default boolean isFeatureRestricted(int feature) {
        return false;
    }

    /** An information barrier blocks the action for this user (1 = recording): no barriers on the stand-in's account. */
    default boolean isBlockedByInfoBarrier(int action) {
        return false;
    }

    /** The meeting lets this user apply video filters: unless video effects are blocked for them. */
    default boolean isVideoFilterEnabled() {
        return !isVideoEffectsBlocked();
    }

    /** The meeting lets this user use a virtual background: unless video effects are blocked for them. */
    default boolean isVideoVirtualBkgndEnabled() {
        return !isVideoEffectsBlocked();
    }

    /** The meeting lets this user show a 3D avatar: unless video effects or the avatar feature (16) are blocked. */
    default boolean isVideo3DAvatarEnabled() {
        return !isVideoEffectsBlocked() && !isFeatureRestricted(16);
    }

    /**
     * The engine holds the user's audio back until a disclaimer of the meeting is accepted; the
     * stand-in's meetings show no such disclaimer, so audio is never held back by one.
     */
    default boolean isAudioStoppedByDisclaimer() {
        return false;
    }

    /** The meeting asks its users to verify themselves with their identity provider: not the stand-in's meetings. */
    default boolean isIdpVerifyEnabled() {
        return false;
    }

    /** The name of the identity provider the meeting verifies users with: none. */
    default String getIdpDisplayName() {
        return "";
    }

    /** The meeting shows its consent notices through the advisory message center: not the stand-in's meetings. */
    default boolean isSimplifyConsentNoticeEnabled() {
        return false;
    }

    /** The meeting's own wording of the smart summary disclaimer: none, the default wording is shown. */
    default com.belrozo.videobox.confapp.ConfAppProtos.RecordingReminderInfo getSmartSummaryDisclaimerInfo() {
        return null;
    }

    /** The meeting's own wording of the live notes disclaimer: none, the default wording is shown. */
    default com.belrozo.videobox.confapp.CustomizeInfo getLiveNotesDisclaimer() {
        return null;
    }

    /** The registration legal notice's link to the account owner: none, the stand-in's webinars have no registration. */
    default String getRegisterAccountOwnerLink() {
        return "";
    }

    /** The registration legal notice's link to the terms: none. */
    default String getRegisterTermsLink() {
        return "";
    }

    /** The registration legal notice's link to the privacy policy: none. */
    default String getRegisterPrivacyPolicyLink() {
        return "";
    }
}
