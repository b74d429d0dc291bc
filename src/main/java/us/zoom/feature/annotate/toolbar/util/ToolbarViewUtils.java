/*
 * Announces a text on a view for accessibility, interrupting current speech, but only when
 * AccessibilityUtils reports a service enabled for the app context; otherwise the call does
 * nothing.
 */
package us.zoom.feature.annotate.toolbar.util;

import android.view.View;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.core.helper.AppContextProvider;

public final class ToolbarViewUtils {

    @NonNull
    public static final ToolbarViewUtils INSTANCE = new ToolbarViewUtils();

    public static final int DEFAULT_GRAVITY = 0;

    private ToolbarViewUtils() {
    }

    public final void showDescription(@NonNull View view, String text) {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(AppContextProvider.getAppContext())) {
            AccessibilityUtils.announceForAccessibilityInterrupt(view, (CharSequence) text);
        }
    }
}
