/*
 * Stand-in for the native conference engine's live transcription and translation manager (JNI; the
 * engine and the servers that transcribe can't be had). It keeps the choices the code sets and reads
 * back; transcription itself runs on the servers, so no language is offered, and captions run once
 * the meeting's server sends one (as ZoomMeetingSDKCloseCaptionHelper answers).
 */
package com.belrozo.videobox.confapp;

import java.util.HashSet;
import java.util.Set;

import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;

public class CmmConfLTTMgr {

    private boolean textSubscriptionOn;
    private boolean showOriginalAndTranslated;
    private boolean setSpeakingLanguagePrompted;
    private boolean captionsDisabled;
    private int rsgwSpeakingLanguage;
    private int meetingTranslationLanguageId = -1;
    private final Set<Integer> confOptions = new HashSet<>();

    /** Whether this user receives the caption text (closed captions or the full transcript). */
    public boolean isTextSubscriptionOn() {
        return textSubscriptionOn;
    }

    public boolean textSubscriptionOn(boolean on) {
        textSubscriptionOn = on;
        return true;
    }

    /** Whether translated captions run; translation runs on the servers, so never here. */
    public boolean isTextTranslationStarted() {
        return false;
    }

    /** Whether captions run in the meeting. */
    public boolean isCaptionStarted() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isCaptionStarted();
    }

    /** Whether a change of the speaking language must be made for everyone (a host's choice). */
    public boolean neededApplyForAllWhenChangingSpeakingLanguage() {
        return false;
    }

    /** Whether captions need a speaking language before this user can subscribe; none can be set here. */
    public boolean neededSetSpeakingLanguageForSubscription(boolean enableTranslation) {
        return false;
    }

    /** The languages the meeting may be spoken in; null, as the engine answers when none are offered. */
    public int[] getAvailableMeetingSpeakingLanguages() {
        return null;
    }

    /** The languages captions may be translated to; null, as the engine answers when none are offered. */
    public int[] getAvailableMeetingTranslationLanguages() {
        return null;
    }

    /** The meeting's speaking language (-1: none). */
    public int getMeetingSpeakingLanguageId() {
        return -1;
    }

    /** Sets this user's speaking language; no language is offered, so none is taken. */
    public boolean setMeetingSpeakingLanguage(int languageId) {
        return false;
    }

    /** Sets the speaking language for everyone; no language is offered, so none is taken. */
    public boolean setMeetingSpeakingLanguageForAll(int languageId) {
        return false;
    }

    /** The language captions are translated to for this user (-1: none). */
    public int getMeetingTranslationLanguageId() {
        return meetingTranslationLanguageId;
    }

    /** Only -1 (no translation) is taken, since no translation language is offered. */
    public boolean setMeetingTranslationLanguage(int languageId) {
        if (languageId != -1) {
            return false;
        }
        meetingTranslationLanguageId = languageId;
        return true;
    }

    /** The translation language this user chose before (-1: none). */
    public int getPreferredTranslationLanguage() {
        return -1;
    }

    /** The speaking language of a room system joined through the gateway. */
    public int getRSGWSpeakingLanguage() {
        return rsgwSpeakingLanguage;
    }

    public boolean setRSGWSpeakingLanguage(int languageId) {
        rsgwSpeakingLanguage = languageId;
        return true;
    }

    /** Whether this user was already asked to set the speaking language. */
    public boolean isSetSpeakingLangePrompted() {
        return setSpeakingLanguagePrompted;
    }

    public boolean setShowSetSpeakingLangePrompted(boolean prompted) {
        setSpeakingLanguagePrompted = prompted;
        return true;
    }

    /** Whether captions show the original text beside its translation. */
    public boolean isShowOriginalAndTranslated() {
        return showOriginalAndTranslated;
    }

    public boolean showOriginalAndTranslated(boolean show) {
        showOriginalAndTranslated = show;
        return true;
    }

    /** Whether this user turned captions off. */
    public boolean isCaptionsDisabled() {
        return captionsDisabled;
    }

    public boolean disableCaptions(boolean disable) {
        captionsDisabled = disable;
        return true;
    }

    /** Whether participants may ask the host to start captions. */
    public boolean isAllowRequestCaptions() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isSupportRequestCaptions();
    }

    /** Whether captions are typed by a participant. */
    public boolean isMeetingManualCaptionEnabled() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isMeetingManualCaptionEnabled();
    }

    public boolean enableMeetingManualCaption(boolean enable) {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().enableMeetingManualCaption(enable) == 0;
    }

    /** The name of a caption language; the names come with the languages offered, and none are. */
    public String getLanguageTextById(int languageId) {
        return "";
    }

    /** The two-letter code of a caption language; as with its name, none are offered: "". */
    public String get2LetterIdByLanguageId(int languageId) {
        return "";
    }

    /** The writing direction of a caption word (0: left to right). */
    public int getWritingDirection(long word) {
        return 0;
    }

    /** Turns a caption option of this conference on or off. */
    public boolean setConfOption(int option, boolean on) {
        if (on) {
            confOptions.add(option);
        } else {
            confOptions.remove(option);
        }
        return true;
    }

    /** Whether a caption option of this conference is on (setConfOption turns it on). */
    public boolean getConfOption(int option) {
        return confOptions.contains(option);
    }

    /** Whether captions may be shown in this conference: unless they are disabled. */
    public boolean isAllowShowCaptions() {
        return !captionsDisabled;
    }

    /** Whether the host locked the meeting's speaking language; no host sets one here. */
    public boolean isSpeakingLanguageLockedByHost() {
        return false;
    }

    /** Two caption ids are parts of one message: the stand-in's captions come one message an id. */
    public boolean isSameMessage(String messageId, String otherId) {
        return messageId != null && messageId.equals(otherId);
    }
}
