package us.zoom.libtools.utils;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

/** View settings that AndroidX's ViewCompat gives on every API level. */
public final class ViewCompatUtil {

    private ViewCompatUtil() {
    }

    /** Lets accessibility services reach and tap the links of the text view's text; null does nothing. */
    public static void applyAccessibility(@Nullable TextView textView) {
        if (textView != null) {
            ViewCompat.enableAccessibleClickableSpanSupport(textView);
        }
    }
}
