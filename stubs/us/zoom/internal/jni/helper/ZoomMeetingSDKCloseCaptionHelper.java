/*
 * Stand-in for the native client engine's closed caption and transcription helper (JNI; the
 * engine and the meeting servers can't be had). Live transcription runs on the meeting's servers;
 * the conference that ZoomMeetingSDKMeetingHelper runs on this device has none, so there is no
 * transcription whose legal notice could be shown, no spoken or translation language, and each
 * call that would start transcription or captions, or hand out the right to type them, is refused
 * (a host's, or a feature the meeting lacks). Captions run in the meeting once its server sends
 * one (typed by a participant or transcribed elsewhere), until the meeting ends. This user's own
 * choices, whether to show captions and whether to receive the spoken language's text, are kept.
 */
package us.zoom.internal.jni.helper;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.InMeetingLiveTranscriptionController.InMeetingLiveTranscriptionLanguage;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKCloseCaptionHelper {

    private static final int OK = MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    private static final int NO_PERMISSION = MobileRTCSDKError.SDKERR_NO_PERMISSION.ordinal();
    private static final int NOT_SUPPORTED = MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE.ordinal();
    private static final int INVALID_PARAMETER = MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();

    private static final ZoomMeetingSDKCloseCaptionHelper instance = new ZoomMeetingSDKCloseCaptionHelper();

    private boolean captionsEnabled;
    private boolean captionStarted;
    /** The meeting's captions received so far, oldest first (the engine keeps the meeting's caption history). */
    private final List<com.belrozo.videobox.confapp.ConfAppProtos.CCMessage> messages = new ArrayList<>();
    private boolean receiveSpokenLanguageContent;

    public static ZoomMeetingSDKCloseCaptionHelper getInstance() {
        return instance;
    }

    /** Whether the legal notice of a running transcription is to be shown. */
    public boolean isLegalNoticeAvailable() {
        return false;
    }

    /** Whether live transcription runs in the meeting; it runs on the servers, so never here. */
    public boolean isLiveTranscriptionOn() {
        return false;
    }

    /** The user who sent a caption message; 0, since no captions are sent here. */
    public long getSenderId(String messageId) {
        return 0L;
    }

    /** 0 stopped, 1 started, 2 started by a user's request, 10 connecting. */
    public int getLiveTranscriptionStatus() {
        return 0;
    }

    public boolean isLiveTranscriptionFeatureEnabled() {
        return false;
    }

    public boolean isMultiLanguageTranscriptionEnabled() {
        return false;
    }

    public boolean isTextLiveTranslationEnabled() {
        return false;
    }

    /** 0 when the meeting has closed captions. */
    public int isMeetingSupportCC() {
        return NOT_SUPPORTED;
    }

    public boolean isMeetingManualCaptionEnabled() {
        return false;
    }

    public int enableMeetingManualCaption(boolean enable) {
        return NO_PERMISSION;
    }

    /** 0 when this user may start live transcription, a host's right. */
    public int canStartLiveTranscription() {
        return NO_PERMISSION;
    }

    public int enableLiveTranscription(boolean enable) {
        return NO_PERMISSION;
    }

    /** 0 when users may ask the host to start live transcription. */
    public int isRequestToStartLiveTranscriptionEnabled() {
        return NOT_SUPPORTED;
    }

    public int enableRequestLiveTranscription(boolean enable) {
        return NO_PERMISSION;
    }

    public int requestToStartLiveTranscription(boolean enable) {
        return NOT_SUPPORTED;
    }

    public boolean isSupportRequestCaptions() {
        return false;
    }

    public boolean isSupportTranslationWhenRequestToStartCaptions() {
        return false;
    }

    public int requestToStartCaptions(boolean enableTranslation) {
        return NOT_SUPPORTED;
    }

    public int approveStartCaptionsRequest(int languageId) {
        return NO_PERMISSION;
    }

    /** 0 when this user may let others type captions, a host's right. */
    public int canAssignOthersToSendCC() {
        return NO_PERMISSION;
    }

    public int canBeAssignedToSendCC(long userId) {
        return NO_PERMISSION;
    }

    public int assignCCPrivilege(long userId) {
        return NO_PERMISSION;
    }

    public int withdrawCCPrivilege(long userId) {
        return NO_PERMISSION;
    }

    public int getMessageCount() {
        return messages.size();
    }

    /** The meeting's caption at the index, oldest first; null outside the history. */
    public com.belrozo.videobox.confapp.ConfAppProtos.CCMessage getMessageAt(int index) {
        return index >= 0 && index < messages.size() ? messages.get(index) : null;
    }

    /** Whether captions run in the meeting: since its server sent the first one. */
    public boolean isCaptionStarted() {
        return captionStarted;
    }

    /**
     * The meeting server's caption (a serialized ConfAppProtos.CCMessage): captions run in the meeting
     * from then on, and the engine hands it to the main meeting's callback and, as a new message (1), to its
     * caption text sink.
     */
    public void onClosedCaptionMessage(byte[] ccMessage) {
        captionStarted = true;
        try {
            messages.add(com.belrozo.videobox.confapp.ConfAppProtos.CCMessage.parseFrom(ccMessage));
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            return;
        }
        com.belrozo.videobox.conference.jni.ZmConfDefaultCallback.getInstance().onRealtimeClosedCaptionMessageReceived(ccMessage);
        com.belrozo.videobox.conference.jni.sink.ltt.CmmConfLTTEventSinkUI.getInstance().onLTTTextMessageReceived(ccMessage, 1);
    }

    /** Captions end with the meeting. */
    void onMeetingEnded() {
        captionStarted = false;
        messages.clear();
    }

    /** Whether this user shows captions. */
    public boolean isCaptionsEnabled() {
        return captionsEnabled;
    }

    public int enableCaptions(boolean enable) {
        captionsEnabled = enable;
        return OK;
    }

    /** Captions can be hidden while they are shown. */
    public boolean canDisableCaptions() {
        return captionsEnabled;
    }

    public boolean isReceiveSpokenLanguageContentEnabled() {
        return receiveSpokenLanguageContent;
    }

    public int enableReceiveSpokenLanguageContent(boolean enable) {
        receiveSpokenLanguageContent = enable;
        return OK;
    }

    public List<InMeetingLiveTranscriptionLanguage> getAvailableMeetingSpokenLanguages() {
        return new ArrayList<>();
    }

    public List<InMeetingLiveTranscriptionLanguage> getAvailableTranslationLanguages() {
        return new ArrayList<>();
    }

    /** The spoken language; none while nothing is transcribed. */
    public InMeetingLiveTranscriptionLanguage getMeetingSpokenLanguage() {
        return null;
    }

    public InMeetingLiveTranscriptionLanguage getTranslationLanguage() {
        return null;
    }

    /** No language is available to choose. */
    public int setMeetingSpokenLanguage(int languageId, boolean isAutoSubtitle) {
        return INVALID_PARAMETER;
    }

    public int setTranslationLanguage(int languageId) {
        return INVALID_PARAMETER;
    }

    /** The address a third-party caption service posts to; the meeting has no such service. */
    public String getClosedCaptionUrlFor3rdParty() {
        return "";
    }
}
