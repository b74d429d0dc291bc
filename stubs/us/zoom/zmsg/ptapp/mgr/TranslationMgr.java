package us.zoom.zmsg.ptapp.mgr;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native messaging engine's translation manager: whether message translation is
 * on for the account, the languages it translates into (code to name, in the order the engine
 * lists them) and the user's target language. The stand-in has no translation service: it keeps
 * what it is given, and starts with translation off and no languages. A translation request gets
 * a request id and stays pending (no result event comes), until a cancel for the message.
 */
public class TranslationMgr {
    private final Map<String, String> languages = new LinkedHashMap<>();
    private boolean translationEnabled;
    private String targetLanguage = "";
    /** The pending translation requests: message (session and message id) to request id. */
    private final Map<String, String> pendingRequests = new LinkedHashMap<>();

    public boolean isTranslationEnabled() {
        return translationEnabled;
    }

    public void setTranslationEnabled(boolean enabled) {
        this.translationEnabled = enabled;
    }

    /** The languages messages can be translated into: code to display name. */
    public Map<String, String> getTranslationLanguages() {
        return new LinkedHashMap<>(languages);
    }

    public void addTranslationLanguage(String code, String displayName) {
        languages.put(code, displayName);
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public void setTargetLanguage(String code) {
        this.targetLanguage = code == null ? "" : code;
    }

    /**
     * Asks for a message's translation from sourceLanguage (empty: detected) into targetLanguage;
     * the request id, or null without a message or a target.
     */
    public String translateMessage(String sessionId, String messageId, String sourceLanguage, String targetLanguage) {
        if (sessionId == null || messageId == null || targetLanguage == null || targetLanguage.isEmpty()) {
            return null;
        }
        String requestId = UUID.randomUUID().toString();
        pendingRequests.put(sessionId + "/" + messageId, requestId);
        return requestId;
    }

    /** Withdraws the message's pending translation; the withdrawn request's id, or null when none was pending. */
    public String cancelTranslation(String sessionId, String messageId) {
        return pendingRequests.remove(sessionId + "/" + messageId);
    }
}
