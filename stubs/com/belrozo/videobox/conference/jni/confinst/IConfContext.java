/*
 * Stand-in for the native conference engine's conference context interface (JNI; the engine can't be had).
 * Answers from the state that the stand-in's conference instance keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

/** The settings a conference instance was started with. */
public interface IConfContext {
    int getLaunchReason();

    /** Why this user may not send video (0: nothing stops it); the meetings here stop no one's video. */
    default int getDisableSendVideoReason() {
        return 0;
    }

    /** The meeting shows a wallpaper behind the gallery (gallery plus); the stand-in's meetings set none. */
    default boolean isGalleryPlusWallpaperEnabled() {
        return false;
    }

    /** The id of the gallery wallpaper the meeting shows; "" when it shows none, as here. */
    default String getGalleryPlusWallpaperID() {
        return "";
    }

    /** How transparent the gallery tiles are over the wallpaper, in percent; 0 without a wallpaper. */
    default int getGalleryPlusTransparency() {
        return 0;
    }

    /** How many closed caption messages the meeting received (the captions its server sent). */
    default int getClosedCaptionMessageCount() {
        return us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper.getInstance().getMessageCount();
    }

    /** The meeting may archive to several cloud media archives: no, the stand-in archives nothing. */
    default boolean isMultipleCMAEnabled() {
        return false;
    }

    /** The user must be told the meeting is archived: no, the stand-in archives nothing. */
    default boolean needPromptArchiveDisclaimer() {
        return false;
    }

    /** The meeting uses the Twitter emoji set: no, the stand-in's meetings keep the system set. */
    default boolean isTWEmojiLibraryEnabled() {
        return false;
    }

    /** The meeting filters the emoji its region forbids: no filter in the stand-in's meetings. */
    default boolean isFilterTWEmojiEnabled() {
        return false;
    }

    /** The servers compose a live stream address from a channel key: no, the stand-in has no live stream servers. */
    default boolean isSupportComposeLiveURLByUTK() {
        return false;
    }

    /** The live stream address of the channel key; "" here, the account set up no channels. */
    default String getLiveUrlByKey(String channelKey) {
        return "";
    }

    /** Participants may start a cloud recording to the host's account: no, the stand-in records to no cloud. */
    default boolean isAllowParticipantStartCMR() {
        return false;
    }

    /** The meeting has the live transcription feature: no, transcripts come from the servers. */
    default boolean isLiveTranscriptionFeatureOn() {
        return false;
    }

    /** The meeting has advanced polls (quizzes): no, polls come from the servers. */
    default boolean isSupportAdvancedPollEnabled() {
        return false;
    }

    /** The meeting offers a recording entrance: yes, its host and co-hosts may record it to the cloud (RecordMgr). */
    default boolean isRecordEntranceEnabled() {
        return true;
    }

    /** Participants may ask the host to record: no, the stand-in records nothing. */
    default boolean isRequestHostRecordEnabled() {
        return false;
    }

    /** The host turned off requests for live transcription: no, nothing was turned off. */
    default boolean isRequestLiveTranscriptDisabled() {
        return false;
    }

    /** The account turned off the whiteboards dashboard: no, nothing was turned off. */
    default boolean isDashboardDisabled() {
        return false;
    }

    /** The meeting was started only to share (a share meeting): no, the stand-in starts full meetings. */
    default boolean isShareOnlyMeeting() {
        return false;
    }

    /** The meeting sends reactions as dynamic emojis: no, the stand-in's meetings send plain reactions. */
    default boolean isDynamicEmojiEnabled() {
        return false;
    }

    /** The meeting lets its participants react with any emoji: no, the stand-in's meetings carry the built-in reactions only. */
    default boolean isUseAllEmojis() {
        return false;
    }

    /** The meeting limits when bullet emojis may be sent: no limits in the stand-in's meetings. */
    default boolean isBulletEmojiRestricted() {
        return false;
    }

    /** The meeting words its disclaimers itself in a customized web page: no, the stand-in's meetings use the plain ones. */
    default boolean isCustomizedDisclaimerEnabled() {
        return false;
    }

    /** The user joined signed in to the meeting's account: the SDK joins here without signing in. */
    default boolean isConfUserLogin() {
        return false;
    }

    /** The name this account last registered with for a meeting of the same account: none is cached here. */
    default com.belrozo.videobox.confapp.ConfAppProtos.meetingCacheEmail getCachedNameForSameAccountMeeting() {
        return null;
    }

    /** This user's screen name in the main meeting; "" before the user is in it. */
    default String getMyScreenName() {
        com.belrozo.videobox.confapp.CmmUser myself = com.belrozo.videobox.conference.module.confinst.ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null ? "" : myself.getScreenName();
    }

    /** The meeting asks how to join its audio when the user has not joined it: yes. */
    default boolean isAutoShowJoinAudioDialogEnabled() {
        return true;
    }
}
