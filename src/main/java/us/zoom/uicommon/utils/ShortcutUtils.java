package us.zoom.uicommon.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * The app's shortcuts on the launcher.
 */
public final class ShortcutUtils {
    private ShortcutUtils() {
    }

    /** Whether a shortcut with that short label is pinned on the launcher. */
    public static boolean isPinned(Context context, String shortLabel) {
        for (ShortcutInfoCompat info : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (TextUtils.equals(info.getShortLabel(), shortLabel)) {
                return true;
            }
        }
        return false;
    }
}
