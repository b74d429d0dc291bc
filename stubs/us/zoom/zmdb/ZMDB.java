/*
 * Stand-in for the native client engine's key-value database (JNI; the engine can't be had): values
 * stored by key within a named section. The stand-in keeps each section in the app's preferences
 * (file "zmdb_" + section), so what the code puts there is read back after a restart, as from the
 * engine's database.
 */
package us.zoom.zmdb;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;

public class ZMDB {

    private static final ZMDB instance = new ZMDB();

    private ZMDB() {
    }

    public static ZMDB getInstance() {
        return instance;
    }

    @Nullable
    private SharedPreferences section(String section) {
        return PreferenceUtil.prefs("zmdb_" + section);
    }

    public int getInt(String key, String section, int defaultValue) {
        SharedPreferences prefs = section(section);
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    public boolean putInt(String key, String section, int value) {
        SharedPreferences prefs = section(section);
        return prefs != null && prefs.edit().putInt(key, value).commit();
    }

    @Nullable
    public String getString(String key, String section, @Nullable String defaultValue) {
        SharedPreferences prefs = section(section);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public boolean putString(String key, String section, @Nullable String value) {
        SharedPreferences prefs = section(section);
        return prefs != null && prefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key, String section) {
        SharedPreferences prefs = section(section);
        return prefs != null && prefs.edit().remove(key).commit();
    }
}
