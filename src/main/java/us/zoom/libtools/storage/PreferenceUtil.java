package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

import us.zoom.core.helper.AppContextProvider;

/**
 * Key-value settings kept in one shared preferences file of the application. Reads before the application context
 * is known give the default; writes then do nothing.
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "zm_common_preferences";

    @Nullable
    private static volatile Context context;

    protected PreferenceUtil() {
    }

    /** Uses context's application for the settings, ahead of the application set in AppContextProvider. */
    public static void initialize(@Nullable Context c) {
        context = c == null ? null : c.getApplicationContext();
    }

    @Nullable
    private static SharedPreferences prefs() {
        Context c = context != null ? context : AppContextProvider.getAppContext();
        return c == null ? null : c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The preferences file of that name, or null before the application context is known. */
    @Nullable
    public static SharedPreferences prefs(String fileName) {
        Context c = context != null ? context : AppContextProvider.getAppContext();
        return c == null ? null : c.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static int readIntValue(String fileName, String key, int defValue) {
        SharedPreferences p = prefs(fileName);
        return p == null ? defValue : p.getInt(key, defValue);
    }

    public static void saveIntValue(String fileName, String key, int value) {
        SharedPreferences p = prefs(fileName);
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static String readStringValue(String fileName, String key, @Nullable String defValue) {
        SharedPreferences p = prefs(fileName);
        return p == null ? defValue : p.getString(key, defValue);
    }

    public static void saveStringValue(String fileName, String key, @Nullable String value) {
        SharedPreferences p = prefs(fileName);
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public static void removeValue(String fileName, String key) {
        SharedPreferences p = prefs(fileName);
        if (p != null) {
            p.edit().remove(key).apply();
        }
    }

    public static boolean readBooleanValue(String key, boolean defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getBoolean(key, defValue);
    }

    public static void saveBooleanValue(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        }
    }

    public static int readIntValue(String key, int defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getInt(key, defValue);
    }

    public static void saveIntValue(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        }
    }

    public static long readLongValue(String key, long defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getLong(key, defValue);
    }

    public static void saveLongValue(String key, long value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putLong(key, value).apply();
        }
    }

    @Nullable
    public static String readStringValue(String key, @Nullable String defValue) {
        SharedPreferences p = prefs();
        return p == null ? defValue : p.getString(key, defValue);
    }

    public static void saveStringValue(String key, @Nullable String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        }
    }

    @Nullable
    public static Set<String> readSetValues(String key, @Nullable Set<String> defValues) {
        SharedPreferences p = prefs();
        Set<String> v = p == null ? null : p.getStringSet(key, null);
        return v == null ? defValues : new HashSet<>(v);
    }

    public static void saveSetValues(String key, @Nullable Set<String> values) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putStringSet(key, values).apply();
        }
    }

    public static boolean containsKey(String key) {
        SharedPreferences p = prefs();
        return p != null && p.contains(key);
    }

    public static void removeValue(String key) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().remove(key).apply();
        }
    }

    /** Removes each of keys. */
    public static void clearKeys(String... keys) {
        SharedPreferences p = prefs();
        if (p == null || keys == null) {
            return;
        }
        SharedPreferences.Editor e = p.edit();
        for (String k : keys) {
            e.remove(k);
        }
        e.apply();
    }
}
