package us.zoom.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the SDK keeps for the current meeting only. The meeting service clears them when the
 * meeting ends, so the next meeting starts without them.
 */
public final class MeetingSessionCache {
    private static final MeetingSessionCache INSTANCE = new MeetingSessionCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private MeetingSessionCache() {
    }

    public static MeetingSessionCache getInstance() {
        return INSTANCE;
    }

    /** Drops every value kept for the meeting that ended. */
    public void clear() {
        values.clear();
    }
}
