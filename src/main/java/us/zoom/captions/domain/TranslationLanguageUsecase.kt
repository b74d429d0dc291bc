/*
 * Works out whether translation can be offered and which translation language to apply. It
 * combines state from the caption and translation data sources with helper lookups. Almost every
 * property is a getter evaluated on each read, so results follow live meeting state. Language
 * changes go through applyLanguageSelection, which picks an id and passes it to the private
 * updateTranslationLanguageId. DEFAULT_LANGUAGE_ID (-1) is both the fallback when no manager
 * exists and the id sent when a speaking language is enabled.
 */
package us.zoom.captions.domain

import us.zoom.captions.LTTMultiInstHelper
import us.zoom.captions.data.CaptionDataSource
import us.zoom.captions.data.TranslationDataSource
import us.zoom.core.helper.LogHelper

class TranslationLanguageUsecase(
    private val captionData: CaptionDataSource,
    private val translationData: TranslationDataSource
) {
    companion object {
        private const val TAG = "ZmTranslationLanguageUsecase"

        /**
         * Sentinel id. preferredLanguageId returns it when there is no manager, and
         * updateTranslationLanguageId skips the change callback for it.
         */
        private const val DEFAULT_LANGUAGE_ID = -1

    }

    /**
     * -1 is still sent to the manager, but captionData is notified only for other ids. If the
     * manager is null the set is skipped, yet the callback for a real id still runs.
     */
    private fun updateTranslationLanguageId(languageId: Int) {

        LogHelper.info(TAG, "updateTranslationLanguageID() called with: languageId = $languageId", *emptyArray<Any>())
    var languageSet = languageId != DEFAULT_LANGUAGE_ID
        translationData.getConfLTTMgr()?.setMeetingTranslationLanguage(languageId)
        if (languageSet) {
            captionData.onTranslationLanguageChanged()
        }
    }

    fun getCaptionLanguageName(): String {
        return LTTMultiInstHelper.getMeetingTranslationLanguageName()
    }

    fun getCaptionData(): CaptionDataSource {
        return captionData
    }

    fun getTranslationData(): TranslationDataSource {
        return translationData
    }

    val preferredLanguageId: Int
        get() = translationData.getConfLTTMgr()?.preferredTranslationLanguage ?: DEFAULT_LANGUAGE_ID

    val preferredLanguageName: String
        get() = LTTMultiInstHelper.getLanguageText(preferredLanguageId)

    /**
     * Ids of zero or below give an empty string with no lookup. For example, 0 gives "" while 7
     * gives the helper's text for 7.
     */
    val configuredLanguageName: String
        get() = captionData.getConfiguredLanguageId().takeIf { it > 0 }?.let { id -> LTTMultiInstHelper.getLanguageText(id) } ?: ""

    /**
     * Also true when the helper reports no support but multi-language transcription is on and a
     * transcription language is set.
     */
    val isSpeakingLanguageSupported: Boolean
        get() = LTTMultiInstHelper.isLanguageSupported() || isSpeakingLanguageEnabled

    val isSpeakingLanguageEnabled: Boolean
        get() = LTTMultiInstHelper.isMultiLanguageTranscriptionEnabled() && captionData.isTranscriptionLanguageSet()

    val isCaptionsFeatureOn: Boolean
        get() = captionData.isCaptionsFeatureOn()

    /**
     * All five conditions must hold. isTranslationAvailable and isTranslationReady return this
     * same result.
     */
    val canUseTranslation: Boolean
        get() = !captionData.isTranslationEnabled() && captionData.isTranslationSupported() &&
                captionData.isTranslationAllowed() && captionData.isTranslationRequested() && captionData.isCaptionAllowed()

    /**
     * The last term reads as !(active || (!canChange && locked)). Example: when the speaking
     * language is unsupported and translation is inactive, a locked but changeable language gives
     * true, a locked and unchangeable one gives false, and active translation gives false. The
     * first four checks must also pass.
     */
    val showLanguageHint: Boolean
        get() = captionData.let { cData ->
            !cData.isTranslationEnabled() &&
                    cData.isTranslationSupported() &&
                    cData.isCaptionAllowed() &&
                    cData.isTranslationAllowed() &&
                    (isSpeakingLanguageSupported || !(translationData.isTranslationActive() || !translationData.canChangeLanguage() && translationData.isLanguageLocked()))
        }

    val isSpeakingAndCaptionEnabled: Boolean
        get() = captionData.isCaptionAllowed() && captionData.isTranslationAllowed()

    val isTranslationRequested: Boolean
        get() = captionData.isTranslationRequested()

    fun isTranslationAvailable(): Boolean {
        return !captionData.isTranslationEnabled() &&
                captionData.isTranslationSupported() &&
                captionData.isCaptionAllowed() &&
                captionData.isTranslationAllowed() &&
                captionData.isTranslationRequested()
    }

    fun isTranslationReady(): Boolean {
        return canUseTranslation
    }

    val isTranscriptionLanguageSet: Boolean
        get() = captionData.isTranscriptionLanguageSet()

    /**
     * True only when translation is inactive and neither route in isSpeakingLanguageSupported
     * reports support.
     */
    val shouldPromptLanguage: Boolean
        get() {
            val notSupported = !isSpeakingLanguageSupported
            val transcriptionNotReady = !translationData.isTranslationActive()
            return transcriptionNotReady && notSupported
        }

    fun hasLanguageSet(): Boolean {
        // True when the helper returns a non-empty meeting translation language name.
        return !getCaptionLanguageName().isNullOrEmpty()
    }

    val isTranslationPending: Boolean
        get() = captionData.isTranslationPending()

    fun setCaptionTranslation(showBoth: Boolean) {
        LTTMultiInstHelper.showOriginalAndTranslated(showBoth)
    }

    /**
     * Does nothing unless canUseTranslation. Otherwise it sends -1 if a speaking language is
     * enabled, else the preferred id. For example, preferred id 5 with the speaking language
     * disabled sets 5 and fires onTranslationLanguageChanged.
     */
    fun applyLanguageSelection() {
        if (!canUseTranslation) return
        val targetLanguageId = if (isSpeakingLanguageEnabled) DEFAULT_LANGUAGE_ID else preferredLanguageId
        updateTranslationLanguageId(targetLanguageId)
    }
}
