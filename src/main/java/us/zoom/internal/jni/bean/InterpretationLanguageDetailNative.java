package us.zoom.internal.jni.bean;

/**
 * One interpretation language as the native layer describes it: its abbreviation, which the
 * interpretation controller uses as the language's key, and its display name.
 */
public class InterpretationLanguageDetailNative {
    public final String languageId;
    public final String displayName;

    public InterpretationLanguageDetailNative(String languageId, String displayName) {
        this.languageId = languageId;
        this.displayName = displayName;
    }
}
