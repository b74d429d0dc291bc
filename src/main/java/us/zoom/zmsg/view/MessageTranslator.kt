package us.zoom.zmsg.view

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.mgr.TranslationMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.repository.TranslationRepository
import us.zoom.zmsg.view.mm.MessageItem

/**
 * All state lives in this companion as two plain HashMaps, shared by every caller in the process.
 */
class MessageTranslator {
    companion object TranslationOps {

        // Maps a sessionId + messageId key to the translated string
        private val translatedStrings = HashMap<String, String>()

        // Maps a sessionId + messageId key to the cached translation info
        private val cachedTranslations = HashMap<String, CachedTranslation>()

        // Data classes holding translation state
        data class TranslationMessage(val sessionId: String, val messageId: String)
        /**
         * The flag is the only mutable field, so setTranslated can flip it in place without
         * replacing the map entry.
         */
        data class TranslationInfo(val translationStr: String, var isTranslated: Boolean)
        /**
         * One entry per message key. Its source language is set when the entry is created, and
         * later targets for the same key reuse it.
         */
        data class CachedTranslation(val sourceFormattedLanguage: String, val translationStrMap: HashMap<String, TranslationInfo> = HashMap())

        /**
         * Returns the translated string for the given session/message, or null if not present.
         *
         * @param sessionId The session ID
         * @param messageId The message ID
         * @return The translation string or null
         */
        @JvmStatic
        fun getTranslation(sessionId: String?, messageId: String?): String? {
            // The key is the two ids joined with no separator, e.g. "s1" + "m2" gives "s1m2".
            // Every other lookup here builds it the same way.
            val key = sessionId + messageId
            // A null or empty id gives null without reading the map.
            return if (!sessionId.isNullOrEmpty() && !messageId.isNullOrEmpty()) {
                translatedStrings[key]
            } else {
                null
            }
        }

        /**
         * Checks if a translation exists for the given session/message and language.
         *
         * @param sessionId The session ID
         * @param messageId The message ID
         * @param language The language code
         * @return True if translation exists
         */
        @JvmStatic
        fun containsTranslation(sessionId: String, messageId: String, language: String?): Boolean {
            // registerTranslation never stores a null or empty language, so a null language always
            // gives false here.
            val cached = cachedTranslations[sessionId + messageId]
            return cached?.translationStrMap?.containsKey(language) == true
        }

        /**
         * Checks if the translation for the given session/message and language is marked as translated.
         *
         * @param sessionId The session ID
         * @param messageId The message ID
         * @param language The language code
         * @return True if marked as translated
         */
        @JvmStatic
        fun isTranslated(sessionId: String, messageId: String, language: String?): Boolean {
            // With no language there is nothing to look up, so the answer is "not translated".
            if (language == null || language.isEmpty()) return false
            val cached = cachedTranslations[sessionId + messageId]
            // A missing message entry or a missing language both read as false.
            return cached?.translationStrMap?.get(language)?.isTranslated ?: false
        }

        /**
         * Registers a translation for the given session/message with the provided parameters.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param translatedStr The translated string
         * @param sourceFormattedLanguage Source formatted language
         * @param intendedTarget Target language
         */
        @JvmStatic
        fun registerTranslation(
            sessionId: String,
            messageId: String,
            translatedStr: String,
            sourceFormattedLanguage: String,
            intendedTarget: String?
        ) {
            // Without a target language nothing is stored.
            if (intendedTarget.isNullOrEmpty()) return
            // This entry is only used when the key is new; otherwise the existing entry keeps its
            // original source language.
            val cachedTranslation = CachedTranslation(sourceFormattedLanguage)
            val translation = TranslationInfo(translatedStr, true)
            // The first registration for a key creates the entry holding this one target.
            if (!cachedTranslations.containsKey(sessionId + messageId)) {
                cachedTranslation.translationStrMap[intendedTarget] = translation
                cachedTranslations[sessionId + messageId] = cachedTranslation
                return
            }
            val existing = cachedTranslations[sessionId + messageId]
            val existingTranslation = existing?.translationStrMap?.get(intendedTarget)
            // Data class equality compares text and flag. An equal entry is kept, and anything
            // else is replaced with the flag set to true. For example, ("Hola", false) differs
            // from ("Hola", true), so it reads as translated again.
            if (existingTranslation == null || existingTranslation != translation) {
                existing?.translationStrMap?.set(intendedTarget, translation)
            }
        }

        /**
         * Adds a translation string to the map.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param translatedString The translation string
         */
        @JvmStatic
        fun putTranslation(sessionId: String?, messageId: String?, translatedString: String?) {
            // Empty strings are never stored, so getTranslation returns either null or a non-empty
            // string.
            if (!sessionId.isNullOrEmpty() && !messageId.isNullOrEmpty() && !translatedString.isNullOrEmpty()) {
                translatedStrings[sessionId + messageId] = translatedString
            }
        }

        /**
         * Gets the translation string for a given session, message, and language.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param language Language code
         * @return Translation string or null
         */
        @JvmStatic
        fun getTranslationString(sessionId: String, messageId: String, language: String?): String? {
            // A null language, or an unknown message or language, gives null.
            val cached = cachedTranslations[sessionId + messageId]
            return cached?.translationStrMap?.get(language)?.translationStr
        }

        /**
         * Sets the translation status for a given session, message, and language.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param isTranslated Whether to mark as translated
         * @param language Language code
         */
        @JvmStatic
        fun setTranslated(sessionId: String, messageId: String, isTranslated: Boolean, language: String?) {
            // A null or empty language changes nothing.
            if (language.isNullOrEmpty()) return
            val cached = cachedTranslations[sessionId + messageId]
            val translation = cached?.translationStrMap?.get(language)
            // An entry that is not there is not created; the call just does nothing.
            translation?.isTranslated = isTranslated
        }

        /**
         * Removes a translation from the internal cache.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         */
        @JvmStatic
        fun removeTranslation(sessionId: String, messageId: String) {
            // Only the cached entry is dropped; the string stored by putTranslation stays.
            if (cachedTranslations.containsKey(sessionId + messageId)) {
                cachedTranslations.remove(sessionId + messageId)
            }
        }

        /**
         * Clears all cached translations.
         */
        @JvmStatic
        fun clearCache() {
            // Strings stored by putTranslation are not cleared here.
            cachedTranslations.clear()
        }

        /**
         * Builds a SpannableStringBuilder for a translated message, with clickable and non-clickable translation strings.
         *
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param defaultText Default message text
         * @param stringToTranslate String to translate
         * @param translatedString Translated string
         * @param bodyTextColor Color for body text
         * @param translationTextColor Color for translation text
         * @param intendedTarget Target language
         * @param sourceFormattedLanguage Source formatted language
         * @return SpannableStringBuilder
         */
        @JvmStatic
        fun buildTranslatedSpannable(
            sessionId: String,
            messageId: String,
            defaultText: CharSequence?,
            stringToTranslate: String,
            translatedString: String,
            bodyTextColor: Int,
            translationTextColor: Int,
            intendedTarget: String,
            sourceFormattedLanguage: String
        ): SpannableStringBuilder {
            // A null default becomes empty, so the result always starts with a newline. Layout:
            // default, "\n", the source text, then the translation with nothing between them.
            val builder = SpannableStringBuilder(defaultText ?: "")
            builder.append('\n')
            val stringToTranslateSpannable = SpannableString(stringToTranslate).apply {
                // 0.75f draws the text at three quarters of the base size, e.g. 16sp becomes 12sp.
                setSpan(
                    RelativeSizeSpan(0.75f),
                    0,
                    stringToTranslate.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from picking up
                // these spans.
                setSpan(
                    ForegroundColorSpan(bodyTextColor),
                    0,
                    stringToTranslate.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val translatedStringSpannable = SpannableString(translatedString).apply {
                setSpan(
                    RelativeSizeSpan(0.75f),
                    0,
                    translatedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(translationTextColor),
                    0,
                    translatedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Only the translated part is clickable. Its click sends the target and source
                // language with the ids.
                setSpan(
                    TranslationLinkSpan(
                        sessionId,
                        messageId,
                        intendedTarget,
                        sourceFormattedLanguage
                    ),
                    0,
                    translatedString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            builder.append(stringToTranslateSpannable)
            builder.append(translatedStringSpannable)
            return builder
        }

        /**
         * Gets the target language for translation.
         *
         * @param zoomMessengerAPI The MessengerInstance
         * @param navContext The NavContext
         * @return The target language or null
         */
        @JvmStatic
        fun getTargetLanguage(zoomMessengerAPI: MessengerInstance, navContext: NavContext): String? {
            // A new repository is built on every call.
            val repository = TranslationRepository(zoomMessengerAPI, navContext)
            val targetLanguage = repository.targetLanguage
            // Null means no target; an empty value triggers one refresh and is then read again,
            // and the second read may still be empty.
            if (targetLanguage == null) {
                return null
            }
            if (targetLanguage.isEmpty()) {
                repository.refreshTargetLanguage()
            }
            return repository.targetLanguage
        }

        /**
         * Checks if translation is enabled for the given MessengerInstance.
         *
         * @param zoomMessengerAPI The MessengerInstance
         * @return True if translation is enabled
         */
        @JvmStatic
        fun isTranslationEnabled(zoomMessengerAPI: MessengerInstance): Boolean {
            // A missing messenger or manager counts as disabled.
            val zoomMessenger: ZoomMessenger = zoomMessengerAPI.zoomMessenger ?: return false
            val translationManager: TranslationMgr = zoomMessenger.translationManager ?: return false
            return translationManager.isTranslationEnabled
        }

        /**
         * Applies translation spans to the given message, based on translation state and language.
         *
         * @param messageItem The MessageItem
         * @param extractedText Extracted text
         * @param defaultText Default text
         * @param stringToTranslate String to translate
         * @param language Language
         * @param bodyTextColor Color for body text
         * @param forceClickable Whether to force clickable links
         */
        @JvmStatic
        fun applyTranslationSpan(
            messageItem: MessageItem?,
            extractedText: String?,
            defaultText: CharSequence?,
            stringToTranslate: String,
            language: String,
            bodyTextColor: Int,
            forceClickable: Boolean
        ) {
            // Any null input leaves bodyText as it was.
            if (messageItem == null || extractedText == null || defaultText == null) return
            val translation = getTranslation(messageItem.sessionId, messageItem.messageId)
            val sessionId = StringUtils.safeString(messageItem.sessionId)
            val messageId = StringUtils.safeString(messageItem.messageId)
            // With nothing stored by putTranslation, translation is null and this check is false.
            if (isTranslated(sessionId, messageId, translation)) {
                // An empty extracted text leaves bodyText unchanged even in the translated state.
                if (extractedText.isNotEmpty()) {
                    if (forceClickable) {
                        messageItem.messageText = appendClickableText(
                            extractedText,
                            language,
                            bodyTextColor,
                            messageItem.sessionId,
                            messageItem.messageId.let { StringUtils.safeString(it) },
                            translation
                        )
                    } else {
                        // Without forceClickable, the text is set with no spans at all.
                        messageItem.messageText = SpannableStringBuilder(extractedText)
                    }
                }
            } else if (defaultText.isNotEmpty()) {
                if (forceClickable) {
                    // The source text goes under the default text with a toggle span carrying the
                    // stored translation.
                    messageItem.messageText = appendClickableText(
                        defaultText,
                        stringToTranslate,
                        bodyTextColor,
                        messageItem.sessionId,
                        messageItem.messageId.let { StringUtils.safeString(it) },
                        translation
                    )
                } else {
                    messageItem.messageText = SpannableStringBuilder(defaultText)
                }
            }
        }

        /**
         * Sets the message's text to its translation when showingTranslation, else leaves its
         * own text; with forceClickable the line that flips between the two follows it (the
         * show-original text under a translation, the show-translation text under the original).
         * A missing or empty text leaves the message as it was.
         */
        @JvmStatic
        fun applyTranslation(
            messageItem: MessageItem?,
            translatedText: String?,
            showingTranslation: Boolean,
            showTranslationText: String,
            showOriginalText: String,
            bodyTextColor: Int,
            forceClickable: Boolean
        ) {
            if (messageItem == null) return
            val shown: CharSequence = (if (showingTranslation) translatedText else messageItem.messageText) ?: return
            if (shown.isEmpty()) return
            messageItem.messageText = if (forceClickable) {
                appendClickableText(
                    shown,
                    if (showingTranslation) showOriginalText else showTranslationText,
                    bodyTextColor,
                    messageItem.sessionId,
                    StringUtils.safeString(messageItem.messageId),
                    getTranslation(messageItem.sessionId, messageItem.messageId)
                )
            } else {
                SpannableStringBuilder(shown)
            }
        }

        /**
         * Appends a smaller, colored line of text to the default text.
         *
         * @param defaultText Default message text
         * @param translatedString The text to append
         * @param bodyTextColor Color for the appended text
         * @return SpannableStringBuilder
         */
        @JvmStatic
        fun appendColoredText(
            defaultText: CharSequence?,
            translatedString: String,
            bodyTextColor: Int
        ): SpannableStringBuilder {
            // The result starts with a newline even when the default text is null or empty.
            val builder = SpannableStringBuilder(defaultText ?: "")
            builder.append('\n')
            val spannableString = SpannableString(translatedString)
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(bodyTextColor),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannableString)
            return builder
        }

        /**
         * Appends a smaller, colored line of text to the default text.
         *
         * @param translatedString The text to append
         * @param bodyTextColor Color for the appended text
         * @param defaultText Default message text
         * @return SpannableStringBuilder
         */
        @JvmStatic
        fun appendColoredTextTo(
            translatedString: String,
            bodyTextColor: Int,
            defaultText: CharSequence?
        ): SpannableStringBuilder {
            // Builds the same result as appendColoredText; only the parameter order differs.
            val builder = SpannableStringBuilder(defaultText ?: "")
            builder.append('\n')
            val spannableString = SpannableString(translatedString)
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(bodyTextColor),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannableString)
            return builder
        }

        /**
         * Appends a clickable, translated text span to the default text.
         *
         * @param defaultText Default message text
         * @param translatedString The translation string
         * @param bodyTextColor Color for the translation text
         * @param sessionId Session ID
         * @param messageId Message ID
         * @param translation The translation string
         * @return SpannableStringBuilder
         */
        @JvmStatic
        fun appendClickableText(
            defaultText: CharSequence?,
            translatedString: String,
            bodyTextColor: Int,
            sessionId: String?,
            messageId: String,
            translation: String?
        ): SpannableStringBuilder {
            // Same layout as appendColoredText, plus a clickable span over the appended line.
            val builder = SpannableStringBuilder(defaultText ?: "")
            builder.append('\n')
            val spannableString = SpannableString(translatedString)
            spannableString.setSpan(
                RelativeSizeSpan(0.75f),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(bodyTextColor),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // A click flips the translated flag stored under this span's ids and language.
            spannableString.setSpan(
                TranslationToggleSpan(sessionId, messageId, translation),
                0,
                translatedString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(spannableString)
            return builder
        }
    }
}
