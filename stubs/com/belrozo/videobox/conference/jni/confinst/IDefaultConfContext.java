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

    /** Why the user is being moved into a breakout room (0: not being moved). */
    int getBOJoinReason();

    /** The local user is held in silent mode (the waiting room). */
    boolean inSilentMode();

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

    /** The meeting's id; empty outside a meeting. */
    String getMeetingId();

    /** The running meeting's item, or null outside a meeting. */
    com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem();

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
}
