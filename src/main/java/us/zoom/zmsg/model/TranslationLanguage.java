package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

/**
 * A language messages can be translated into: its code, the name it is listed under, and whether
 * it is the current target language of a list.
 */
public class TranslationLanguage {

    @NonNull
    private final String code;
    @NonNull
    private final String displayName;
    private boolean selected;

    public TranslationLanguage(@NonNull String code, @NonNull String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    @NonNull
    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
