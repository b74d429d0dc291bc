package us.zoom.captions.data

import us.zoom.captions.LTTMultiInstHelper

/**
 * The meeting's caption state as the caption use cases read it: what the caption manager of the
 * room the user is in offers and allows, and which languages are set. Each call reads it afresh.
 */
class CaptionDataSource(private val translationData: TranslationDataSource) {

    /** Whether the room has a caption manager to ask. */
    fun isReady(): Boolean = translationData.getConfLTTMgr() != null

    /** The language the meeting is set to be spoken in. */
    fun getConfiguredLanguageId(): Int = LTTMultiInstHelper.getMeetingSpeakingLanguageId()

    fun isTranscriptionLanguageSet(): Boolean = LTTMultiInstHelper.hasMeetingSpeakingLanguage()

    fun isSpeakingLanguageUnset(): Boolean = !isTranscriptionLanguageSet()

    /** Whether this user has the captions shown. */
    fun isCaptionsFeatureOn(): Boolean = LTTMultiInstHelper.isCaptionTypeOn()

    /** Whether the meeting has captions at all. */
    fun isCaptionSupported(): Boolean = translationData.getConfLTTMgr()?.isAllowShowCaptions ?: false

    /** Whether captions may be shown now: the meeting has them and the host has not turned them off. */
    fun isCaptionAllowed(): Boolean = isCaptionSupported() && !LTTMultiInstHelper.isCaptionsDisabled()

    /** Whether the meeting translates captions. */
    fun isTranslationSupported(): Boolean = LTTMultiInstHelper.isLttTextLiveTranslationEnabled()

    /** Whether there is a language to translate captions to. */
    fun isTranslationAllowed(): Boolean = LTTMultiInstHelper.getAvailableTranslationLanguages()?.isNotEmpty() ?: false

    /** Whether translated captions are coming in. */
    fun isTranslationEnabled(): Boolean = LTTMultiInstHelper.isTextTranslationStarted()

    /** Whether this user has a language to have captions translated to. */
    fun isTranslationRequested(): Boolean =
        LTTMultiInstHelper.isValidLanguageId(LTTMultiInstHelper.getPreferredTranslationLanguage())

    /** Whether a translation language is set but translated captions have not started yet. */
    fun isTranslationPending(): Boolean =
        LTTMultiInstHelper.hasMeetingTranslationLanguage() && !LTTMultiInstHelper.isTextTranslationStarted()

    /** Records whether the user has been asked for their speaking language; false when there is no caption manager. */
    fun updateSpeakingLangTips(prompted: Boolean): Boolean = LTTMultiInstHelper.setShowSetSpeakingLanguagePrompted(prompted)

    /** The meeting's captions started: a user who has not chosen yet gets their text. */
    fun onStarted() {
        if (LTTMultiInstHelper.isCaptionTypeUnset()) {
            LTTMultiInstHelper.enableTextSubscription(true)
        }
    }

    /** Captions come in the newly chosen language: their text is subscribed to again. */
    fun onTranslationLanguageChanged() {
        LTTMultiInstHelper.enableTextSubscription(true)
    }
}
