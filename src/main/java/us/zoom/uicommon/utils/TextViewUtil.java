package us.zoom.uicommon.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Texts as text views show them. */
public final class TextViewUtil {

    private TextViewUtil() {
    }

    /** The text to show for a value that may be missing: the value, or an empty text for none. */
    @NonNull
    public static CharSequence toDisplayText(@Nullable CharSequence text) {
        return text == null ? "" : text;
    }
}
