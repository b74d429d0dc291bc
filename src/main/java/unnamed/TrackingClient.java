package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Error reporting for the app. Nothing is collected until initialize runs, which happens only
 * after the privacy policy is accepted. Once on, recorded errors and uncaught crashes are written
 * to the log together with the keys set so far.
 */
public final class TrackingClient {
    private static final String TAG = "TrackingClient";
    private static final TrackingClient INSTANCE = new TrackingClient();

    private final Map<String, String> keys = new LinkedHashMap<>();
    private volatile boolean enabled;

    private TrackingClient() {
    }

    public static TrackingClient getInstance() {
        return INSTANCE;
    }

    /**
     * Turns collection on and chains an uncaught-exception handler in front of the existing one.
     * A second call changes nothing.
     */
    public synchronized void initialize() {
        if (enabled) return;
        enabled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            recordError(error);
            if (previous != null) previous.uncaughtException(thread, error);
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Keeps the value under key; a later value for the same key replaces it.
     */
    public synchronized void setKey(int value, String key) {
        keys.put(key, String.valueOf(value));
    }

    /**
     * Dropped while collection is off.
     */
    public void recordError(Throwable error) {
        if (!enabled) return;
        String attached;
        synchronized (this) {
            attached = keys.toString();
        }
        Log.e(TAG, "Recorded error, keys " + attached, error);
    }
}
