package us.zoom.libtools.storage;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/** Opens the application's preferences files by name. */
public final class ZmSharePreferenceHelper {

    private ZmSharePreferenceHelper() {
    }

    /** The preferences file of that name, or null before the application context is known. */
    @Nullable
    public static SharedPreferences getSharedPreferences(String fileName) {
        return PreferenceUtil.prefs(fileName);
    }
}
