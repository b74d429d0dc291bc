/*
 * Keeps a persistent log of crash or freeze events, with one preference file per kind. Each event
 * is a "procName,modName" string stored under a running number key ("1", "2", ...), and KEY_NUM
 * holds how many numbers have been used. saveCrashFreezeInfo appends an entry and raises the
 * count. getCrashList reads keys 1 through the count back and tallies identical strings into
 * CrashFreezeInfo counts. clearCrashList wipes the file, counter included, so numbering starts
 * again at 1.
 */
package us.zoom.libtools.crashreport;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;

public class CrashReportManager {
    private static final String LOG_TAG = "CrashReportManager";
    /**
     * Caps how many distinct proc/module pairs getCrashList collects, not how many entries are
     * stored.
     */
    private static final int MAX_ENTRIES = 50;
    private static final String KEY_COUNT = "KEY_NUM";
    private static final String SEPARATOR = ",";

    public static void saveCrashFreezeInfo(boolean isCrash, String procName, String modName) {
        if (!TextUtils.equals(procName, "zVideoApp")) {
            TextUtils.equals(procName, "zChatApp");
        }
        // The next key is the stored count plus one: an empty or cleared file reads 0, so the
        // first entry goes under "1".
        int readIntPref = readIntPref(isCrash, KEY_COUNT, 0) + 1;
        saveStringPref(isCrash, String.valueOf(readIntPref), ListUtils.concat(procName, SEPARATOR, modName));
        saveIntPref(isCrash, KEY_COUNT, readIntPref);
        LogHelper.e(LOG_TAG, "saveCrashFreezeInfo isCrash=%s procName=%s modName=%s", Boolean.valueOf(isCrash), procName, modName);
    }

    public static void clearCrashList(boolean isCrash) {
        LogHelper.e(LOG_TAG, "clearCrashList isCrash=%s", Boolean.valueOf(isCrash));
        clearList(isCrash);
    }

    public static List<CrashFreezeInfo> getCrashList(boolean isCrash) {
        ArrayList<CrashFreezeInfo> arrayList = new ArrayList<>();
        HashMap<String, Integer> hashMap = new HashMap<>();
        int readIntPref = readIntPref(isCrash, KEY_COUNT, 0);
        for (int i = 1; i <= readIntPref; i++) {
            String readStringPref = readStringPref(isCrash, String.valueOf(i), "");
            if (!StringUtils.isEmptyOrNull(readStringPref)) {
                Integer num = (Integer) hashMap.get(readStringPref);
                // Tallies repeats: keys 1="zVideoApp,a", 2="zChatApp,b" and 3="zVideoApp,a" give
                // {"zVideoApp,a":2, "zChatApp,b":1}.
                Integer valueOf = num != null ? Integer.valueOf(num.intValue() + 1) : 1;
                hashMap.put(readStringPref, valueOf);
                // Once 50 distinct strings are held the scan stops, so later entries are not
                // counted, repeats of pairs already seen included.
                if (hashMap.size() >= MAX_ENTRIES) {
                    break;
                }
            }
        }
        // HashMap order is unspecified, so the result is not in save order. A string without a
        // comma makes index 1 throw; the catch then ends the loop, and only the entries built so
        // far are returned.
        try {
            for (Map.Entry entry : hashMap.entrySet()) {
                String str = (String) entry.getKey();
                arrayList.add(new CrashFreezeInfo(str.split(SEPARATOR)[0], str.split(SEPARATOR)[1], ((Integer) entry.getValue()).intValue()));
            }
        } catch (Exception unused) {
        }
        LogHelper.e(LOG_TAG, "getCrashList isCrash=%s size=%s", Boolean.valueOf(isCrash), Integer.valueOf(arrayList.size()));
        return arrayList;
    }

    private static final String getListName(boolean isCrash) {
        return isCrash ? "crashList" : "freezeList";
    }

    private static String readStringPref(boolean isCrash, String key, String defaultValue) {
        return PreferenceUtil.readStringValue(getListName(isCrash), key, defaultValue);
    }

    private static int readIntPref(boolean isCrash, String key, int defaultValue) {
        return PreferenceUtil.readIntValue(getListName(isCrash), key, defaultValue);
    }

    private static void saveIntPref(boolean isCrash, String key, int value) {
        if (key == null || key.length() == 0) {
            return;
        }
        PreferenceUtil.saveIntValue(getListName(isCrash), key, value);
    }

    private static void clearList(boolean isCrash) {
        SharedPreferences sharedPreferences = PreferenceUtil.prefs(getListName(isCrash));
        if (sharedPreferences != null) {
            // commit() writes synchronously, and the file name comes from getListName, so only one
            // kind's list is cleared.
            sharedPreferences.edit().clear().commit();
        }
    }

    private static void saveStringPref(boolean isCrash, String key, String value) {
        if (key == null || key.length() == 0) {
            return;
        }
        PreferenceUtil.saveStringValue(getListName(isCrash), key, value);
    }
}
