/*
 * Stand-in for the native engine's app property store (JNI; the engine can't be had). It keeps the
 * property values the code sets, by key; a property never set has no value, and its query does not
 * succeed, so callers keep their defaults. The store is marked ready once the meeting's engine is up.
 */
package com.belrozo.videobox.util;

import java.util.HashMap;
import java.util.Map;

public class ZMAppPropDataHelper {

    private static final ZMAppPropDataHelper INSTANCE = new ZMAppPropDataHelper();

    private final Map<String, Boolean> booleanValues = new HashMap<>();
    private final Map<String, String> stringValues = new HashMap<>();
    private boolean ready;

    private ZMAppPropDataHelper() {
    }

    public static ZMAppPropDataHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setReady(boolean ready) {
        this.ready = ready;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Sets the boolean property; true when it was stored. */
    public synchronized boolean setBoolean(String key, boolean value) {
        booleanValues.put(key, value);
        return true;
    }

    public synchronized ZMPolicyDataHelper.BooleanQueryResult getBoolean(String key) {
        Boolean value = booleanValues.get(key);
        return new ZMPolicyDataHelper.BooleanQueryResult(value != null, value != null && value);
    }

    /** Sets the string property; true when it was stored. */
    public synchronized boolean setStringValue(String key, String value) {
        stringValues.put(key, value);
        return true;
    }
}
