package us.zoom.internal.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK helpers' per-meeting lookups (by key). The meeting service clears them when the meeting
 * ends, so no answer outlives its meeting.
 */
public final class SessionCacheHelper {
    private static final SessionCacheHelper INSTANCE = new SessionCacheHelper();

    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    private SessionCacheHelper() {
    }

    public static SessionCacheHelper getInstance() {
        return INSTANCE;
    }

    /** Forgets every lookup made during the meeting that ended. */
    public void clear() {
        entries.clear();
    }
}
