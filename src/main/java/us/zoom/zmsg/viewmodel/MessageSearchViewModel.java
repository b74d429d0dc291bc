package us.zoom.zmsg.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.zmsg.model.TranslationLanguage;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.repository.ThreadRepository;
import us.zoom.zmsg.view.MessageTranslator;

/**
 * The state the thread screens share for message translation: the languages messages can be
 * translated into, with the current target language marked.
 */
public class MessageSearchViewModel extends ViewModel {

    @NonNull
    private final ThreadRepository repository;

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
}
