/*
 * Answers caption and translation queries for a meeting and forwards language and option changes.
 * It draws on per-instance managers from the injected MeetingInstHelper and on static calls to
 * LTTMultiInstHelper and ConfHelper2. Every lookup through MeetingInstHelper null-checks the
 * returned manager, context or status and falls back to false instead of dereferencing null.
 * Public answers such as isCaptionSupported and isTranslationSupported are built by chaining the
 * private predicates with the public final helpers. The only field is final, so each call reads
 * current values from its sources.
 */
package us.zoom.biz_wrraper.closeCaption;

import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.biz_interface_protocol.closedCaption.CaptionController;
import us.zoom.biz_wrraper.utils.MeetingInstHelper;
import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.libtools.storage.PreferenceUtil;

public final class CloseCaptionScene implements CaptionController {
    public static final int $stable = 0;
    /**
     * Supplies the LTT manager, the default context and the default status; it is asked again on
     * every call and nothing it returns is cached here.
     */
    private final MeetingInstHelper meetingInstHelper;

    public CloseCaptionScene(MeetingInstHelper meetingInstHelper) {
        this.meetingInstHelper = meetingInstHelper;
    }

    /**
     * True when any of three holds: showing captions is allowed, the user is host, or live
     * transcription is off. A missing manager, status or context makes its part read false.
     */
    private final boolean isCaptionBlocked() {
        return isShowCaptionsAllowed() || isHostUser() || !isLiveTranscriptionOn();
    }

    private final boolean isShowCaptionsAllowed() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        return lttMgr != null ? lttMgr.isAllowShowCaptions() : false;
    }

    private final boolean isLiveTranscriptionOn() {
        IDefaultConfContext confContext = meetingInstHelper.getDefaultConfContext();
        return confContext != null ? confContext.isLiveTranscriptionFeatureOn() : false;
    }

    private final boolean isHostUser() {
        IDefaultConfStatus confStatus = meetingInstHelper.getDefaultConfStatus();
        return confStatus != null ? confStatus.isHost() : false;
    }

    @Override
    public int[] getSupportedSourceLanguages() {
        int[] availableMeetingSpeakingLanguages = LTTMultiInstHelper.getAvailableMeetingSpeakingLanguages();
        // A null array from the helper becomes an empty one, so callers can iterate without a null
        // check.
        return availableMeetingSpeakingLanguages == null ? new int[0] : availableMeetingSpeakingLanguages;
    }

    @Override
    public boolean isCaptionSupported() {
        // All six terms must hold, and the && chain stops at the first false one. The last term
        // accepts either a started transcription or an active caption session.
        return isCaptionAllowedInMeeting() && 
                !isCaptionServiceReady() &&
                !isSpeakingLanguageLocked() &&
                isLiveTranscriptionOn() &&
                isMultiLanguageEnabled() && 
               (ConfHelper2.isTranscriptionStarted() || isCaptionSessionActive());
    }

    @Override
    public boolean isCaptionActive() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        return lttMgr != null ? lttMgr.neededApplyForAllWhenChangingSpeakingLanguage() : false;
    }

    @Override
    public boolean isTranslationEnabled() {
        return LTTMultiInstHelper.isLttTextLiveTranslationEnabled();
    }

    @Override
    public boolean isSpeakingLanguageSet() {
        return false;
    }

    @Override
    public boolean isCaptionAvailable() {
        return LTTMultiInstHelper.isFullTranscriptViewAllowed();
    }

    @Override
    public int getCaptionStatus() {
        return LTTMultiInstHelper.getMeetingSpeakingLanguageId();
    }

    @Override
    public int[] getAvailableTranslationLanguages() {
        int[] availableTranslationLanguages = LTTMultiInstHelper.getAvailableTranslationLanguages();
        return availableTranslationLanguages == null ? new int[0] : availableTranslationLanguages;
    }

    @Override
    public int getTranslationLanguage() {
        return LTTMultiInstHelper.getMeetingTranslationLanguageId();
    }

    @Override
    public boolean isCaptionOn() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        return lttMgr != null ? lttMgr.neededSetSpeakingLanguageForSubscription(true) : false;
    }

    @Override
    public boolean isTranslationSupported() {
        // Needs usable multi-language captions, isCaptionsDisabled from the helper to be false,
        // and isCaptionBlocked to be true.
        return canUseMultiLanguageCaptions() && !isCaptionServiceReady() && isCaptionBlocked();
    }

    @Override
    public boolean isCaptionAllowed() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        // Reads conference option 1, the same option number that setSpeechRecognitionEnabled
        // writes.
        return lttMgr != null ? lttMgr.getConfOption(1) : false;
    }

    @Override
    public boolean isCaptionLocked() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        return lttMgr != null ? lttMgr.textSubscriptionOn(true) : false;
    }

    @Override
    public int[] getSpokenLanguages() {
        return new int[0];
    }

    public final MeetingInstHelper getMeetingInstHelper() {
        return this.meetingInstHelper;
    }

    public final boolean isCaptionServiceReady() {
        return LTTMultiInstHelper.isCaptionsDisabled();
    }

    public final boolean isCaptionEnabledByPreference() {
        // Both the conference flag and the stored preference must be true, and the preference
        // counts as true when it was never written.
        return ConfHelper2.isClosedCaptionOn() && 
               PreferenceUtil.readBooleanValue("closed_caption_enabled", true);
    }

    public final boolean canUseMultiLanguageCaptions() {
        // For example, with the preference on but multi-language captions not allowed, this
        // returns false. With the preference off, the next check returns false whatever the other
        // flags are.
        if (isCaptionEnabledByPreference() && !ConfHelper2.isMultiLanguageCaptionAllowed()) {
            return false;
        }
        if (!isCaptionEnabledByPreference()) {
            return false;
        }
        IDefaultConfContext confContext = meetingInstHelper.getDefaultConfContext();
        // Needs a non-null context with multi-language transcription enabled and either live or
        // manual transcription on.
        return confContext != null && 
               confContext.isMultiLanguageTranscriptionEnabled() && 
               (confContext.isLiveTranscriptionFeatureOn() || confContext.isManualTranscriptionFeatureOn());
    }

    public final boolean isCaptionAllowedInMeeting() {
        return !ConfHelper2.isCaptionDisabledInMeeting();
    }

    @Override
    public boolean setTranslationLanguage(int languageId) {
        return LTTMultiInstHelper.setMeetingTranslationLanguage(languageId);
    }

    public final boolean isMultiLanguageEnabled() {
        IDefaultConfContext confContext = meetingInstHelper.getDefaultConfContext();
        return confContext != null ? confContext.isMultiLanguageTranscriptionEnabled() : false;
    }

    public final boolean isTranslationActive() {
        // Only a translation language id other than -1 counts, and text subscription must also be
        // on.
        return LTTMultiInstHelper.isTextSubscriptionOn() &&
               LTTMultiInstHelper.getMeetingTranslationLanguageId() != -1;
    }

    public final boolean isSpeakingLanguageLocked() {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        return lttMgr != null ? lttMgr.isSpeakingLanguageLockedByHost() : false;
    }

    public final boolean isCaptionSessionActive() {
        // Either a started text translation or isTranslationActive makes the session count as
        // active.
        return LTTMultiInstHelper.isTextTranslationStarted() || isTranslationActive();
    }

    @Override
    public boolean setTranslationEnabled(int languageId, boolean enabled) {
        return LTTMultiInstHelper.setMeetingSpeakingLanguage(languageId);
    }

    @Override
    public boolean setCaptionsEnabled(boolean enabled) {
        return false;
    }

    @Override
    public boolean setSpeechRecognitionEnabled(boolean enabled) {
        CmmConfLTTMgr lttMgr = meetingInstHelper.getConfLTTMgr();
        // Writes conference option 1, the option isCaptionAllowed reads, and returns false without
        // a manager.
        return lttMgr != null ? lttMgr.setConfOption(1, enabled) : false;
    }
}
