/*
 * Stand-in for the native client engine's key-value store for SDK settings (JNI; the engine can't
 * be had). Values live in memory for the life of the process; the persist flags the callers pass
 * are taken but nothing is written to disk.
 */
package us.zoom.internal.jni.helper;

import java.util.HashMap;
import java.util.Map;

public class ZoomMeetingSDKMemoryStorageHelper {

    private static final ZoomMeetingSDKMemoryStorageHelper instance = new ZoomMeetingSDKMemoryStorageHelper();

    private final Map<Integer, Object> values = new HashMap<>();

    public static ZoomMeetingSDKMemoryStorageHelper getInstance() {
        return instance;
    }

    public synchronized void setString(int key, String value, boolean persist) {
        values.put(key, value);
    }

    /** Puts the value in out[0] and returns true when key holds a string. */
    public synchronized boolean getString(int key, String[] out) {
        Object value = values.get(key);
        if (!(value instanceof String)) {
            return false;
        }
        out[0] = (String) value;
        return true;
    }

    /** Appends the value to out and returns true when key holds a string. */
    public synchronized boolean getString(int key, StringBuilder out) {
        Object value = values.get(key);
        if (!(value instanceof String)) {
            return false;
        }
        out.append((String) value);
        return true;
    }

    public synchronized void setBoolean(int key, boolean value, boolean persist) {
        values.put(key, value);
    }

    public synchronized void setBooleanValue(int key, boolean value, boolean persist, boolean notify) {
        values.put(key, value);
    }

    /** Puts the value in out[0] and returns true when key holds a flag. */
    public synchronized boolean getBoolean(int key, boolean[] out) {
        Object value = values.get(key);
        if (!(value instanceof Boolean)) {
            return false;
        }
        out[0] = (Boolean) value;
        return true;
    }

    /** The engine's own raw data licence: no licence server answers here, so there is none. */
    public boolean isRawDataEnabled() {
        return false;
    }
}
