package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.model.TranslationLanguage;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.repository.TranslationRepository;
import us.zoom.zmsg.repository.ThreadRepository;
import us.zoom.zmsg.view.MessageTranslator;

/**
 * The state the thread screens share for message translation: the languages messages can be
 * translated into, with the current target language marked.
 */
public class MessageSearchViewModel extends ViewModel {

    @NonNull
    private final ThreadRepository repository;
    /** The translation requests in flight, by key: the session and message id each is for. */
    private final Map<String, String[]> translateRequests = new HashMap<>();

    public MessageSearchViewModel(@NonNull ThreadRepository repository) {
        this.repository = repository;
    }

    /**
     * The languages, code to language, in the engine's order; the target language is the selected
     * one. Read anew on each call.
     */
    @NonNull
    public Map<String, TranslationLanguage> getLanguageMap() {
        Map<String, TranslationLanguage> result = new LinkedHashMap<>();
        String target = repository.getTargetLanguage();
        for (Map.Entry<String, String> entry : repository.getTranslationLanguages().entrySet()) {
            TranslationLanguage language = new TranslationLanguage(entry.getKey(), entry.getValue());
            language.setSelected(entry.getKey().equals(target));
            result.put(entry.getKey(), language);
        }
        return result;
    }

    /** The code of the language messages are translated into; null when none is chosen. */
    public String getSelectedLanguage() {
        return repository.getTargetLanguage();
    }

    /** Makes the language with that code the one messages are translated into. */
    public void setSelectedLanguage(String languageCode) {
        repository.setTargetLanguage(languageCode);
    }

    /** True when the engine translates messages for this account. */
    public boolean isTranslationEnabled() {
        return MessageTranslator.isTranslationEnabled(repository.getMessengerInst());
    }

    /** True while the message shows its translation rather than its own text. */
    public boolean isShowingTranslation(String sessionId, String messageId) {
        return MessageTranslator.isTranslated(StringUtils.safeString(sessionId), StringUtils.safeString(messageId),
                MessageTranslator.getTranslation(sessionId, messageId));
    }

    /** The message's own text (the text its translation stands in for); null without the message. */
    public CharSequence getOriginalText(String sessionId, String messageId) {
        return new TranslationRepository(repository.getMessengerInst(), repository.getNavContext())
                .getTranslatedText(sessionId, messageId);
    }

    /**
     * Asks the engine to translate the message from sourceLanguage (empty: detected) into
     * targetLanguage; the request's id, or null when it was not asked.
     */
    public String translate(String sourceLanguage, String targetLanguage, String sessionId, String messageId) {
        TranslationMgr mgr = getTranslationMgr();
        return mgr == null ? null : mgr.translateMessage(sessionId, messageId, sourceLanguage, targetLanguage);
    }

    /** Withdraws the message's translation request; the withdrawn request's id, or null. */
    public String cancelTranslate(String sessionId, String messageId) {
        TranslationMgr mgr = getTranslationMgr();
        return mgr == null ? null : mgr.cancelTranslation(sessionId, messageId);
    }

    /** Keeps which message a request in flight is for, under the key its screen gave it. */
    public void addTranslateRequest(String key, String sessionId, String messageId) {
        translateRequests.put(key, new String[] {sessionId, messageId});
    }

    private TranslationMgr getTranslationMgr() {
        ZoomMessenger zoomMessenger = repository.getMessengerInst().getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getTranslationManager();
    }
}
