/*
 * Stand-in for the native client engine's configuration store (cmmlib, whose library can't be
 * had). Each named store keeps its key-value pairs per app, in the process's private
 * preferences once initialize has been given a context, else in memory.
 */
package com.belrozo.cmmlib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class AppContext {

    /** The name of the chat app's store. */
    public static final String PREFER_NAME_CHAT = AppContextImpl.APP_NAME_CHAT;

    private static Context appContext;
    private static final Map<String, String> memoryValues = new HashMap<>();

    private final String name;

    public AppContext(String name) {
        this.name = name;
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether the device's data protection mode is on; this engine has none. */
    public static boolean BAASecurity_IsEnabled() {
        return false;
    }

    public boolean setKeyValue(String key, String value, String app) {
        String fullKey = app + "." + key;
        if (appContext == null) {
            synchronized (memoryValues) {
                memoryValues.put(name + "/" + fullKey, value);
            }
            return true;
        }
        return prefs().edit().putString(fullKey, value).commit();
    }

    /** The value stored under key for app, or null. */
    public String queryWithKey(String key, String app) {
        String fullKey = app + "." + key;
        if (appContext == null) {
            synchronized (memoryValues) {
                return memoryValues.get(name + "/" + fullKey);
            }
        }
        return prefs().getString(fullKey, null);
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("cmm_" + name, Context.MODE_PRIVATE);
    }
}
