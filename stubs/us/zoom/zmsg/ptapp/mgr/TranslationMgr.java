package us.zoom.zmsg.ptapp.mgr;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the native messaging engine's translation manager: whether message translation is
 * on for the account, the languages it translates into (code to name, in the order the engine
 * lists them) and the user's target language. The stand-in has no translation service: it keeps
 * what it is given, and starts with translation off and no languages.
 */
public class TranslationMgr {
    private final Map<String, String> languages = new LinkedHashMap<>();
    private boolean translationEnabled;
    private String targetLanguage = "";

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
}
