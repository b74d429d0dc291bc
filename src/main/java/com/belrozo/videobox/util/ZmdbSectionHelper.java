/*
 * Reads and writes typed values in one ZMDB section and moves older values out of PreferenceUtil
 * as they are read. A get for a key that still exists in preferences copies the value into ZMDB,
 * deletes it from preferences and returns it; later gets read from ZMDB only. Puts and removes
 * touch only ZMDB. Booleans are stored as the ints 1 and 0.
 */
package com.belrozo.videobox.util;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.zmdb.ZMDB;

public class ZmdbSectionHelper {
    private static final String SECTION_NAME = "zmdb_section_sp";

    private static boolean migrateBooleanPreference(String key, boolean defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            // true is stored as 1 and read back with == 1, so any other int stored under the key
            // is read as false.
            int newVal = PreferenceUtil.readBooleanValue(key, defaultValue) ? 1 : 0;
            ZMDB.getInstance().putInt(key, SECTION_NAME, newVal);
            PreferenceUtil.removeValue(key);
            return newVal == 1;
        } else {
            // With no preference entry, the default is turned into 1 or 0 for the lookup and the
            // result is compared back to 1.
            return ZMDB.getInstance().getInt(key, SECTION_NAME, defaultValue ? 1 : 0) == 1;
        }
    }

    private static String migrateStringPreference(String key, String defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            String newVal = PreferenceUtil.readStringValue(key, defaultValue);
            // A null preference value is neither copied nor removed; the code falls through to the
            // ZMDB lookup with the default.
            if (newVal != null) {
                ZMDB.getInstance().putString(key, SECTION_NAME, newVal);
                PreferenceUtil.removeValue(key);
                return newVal;
            }
            
        }
        return ZMDB.getInstance().getString(key, SECTION_NAME, defaultValue);
    }

    private static int migrateIntPreference(String key, int defaultValue) {
        if (PreferenceUtil.containsKey(key)) {
            int newVal = PreferenceUtil.readIntValue(key, defaultValue);
            ZMDB.getInstance().putInt(key, SECTION_NAME, newVal);
            PreferenceUtil.removeValue(key);
            return newVal;
        } else {
            return ZMDB.getInstance().getInt(key, SECTION_NAME, defaultValue);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return migrateBooleanPreference(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return migrateStringPreference(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return migrateIntPreference(key, defaultValue);
    }

    /**
     * Only ZMDB is written; if the same key still exists in preferences, the next get copies that
     * older value over this one.
     */
    public static void putBoolean(String key, boolean value) {
        ZMDB.getInstance().putInt(key, SECTION_NAME, value ? 1 : 0);
    }

    public static void putString(String key, String value) {
        ZMDB.getInstance().putString(key, SECTION_NAME, value);
    }

    public static void putInt(String key, int value) {
        ZMDB.getInstance().putInt(key, SECTION_NAME, value);
    }

    /**
     * Only the ZMDB entry is removed; a preference entry with the same key is left in place and
     * would be copied back on the next get.
     */
    public static void removeValue(String key) {
        ZMDB.getInstance().remove(key, SECTION_NAME);
    }

}
