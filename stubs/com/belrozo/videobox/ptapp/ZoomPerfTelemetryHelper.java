package com.belrozo.videobox.ptapp;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the native engine's performance telemetry (the engine and its telemetry servers
 * can't be had): it keeps when each kind of session-opening action started, as the engine would
 * before reporting the time it took.
 */
public final class ZoomPerfTelemetryHelper {

    /** The kind of session an open action opens. */
    public enum OpenSessionType {
        MUC_OR_CHANNEL,
        ONE_TO_ONE
    }

    private static final Map<OpenSessionType, Long> OPEN_STARTS = new EnumMap<>(OpenSessionType.class);

    private ZoomPerfTelemetryHelper() {
    }

    /** An action opening a session of the type starts now. */
    public static synchronized void addOpenSessionActionPerfTelemetryStart(OpenSessionType type) {
        OPEN_STARTS.put(type, System.currentTimeMillis());
    }

    /** When the last open action of the type started; 0 for none. */
    public static synchronized long getOpenSessionActionStart(OpenSessionType type) {
        Long start = OPEN_STARTS.get(type);
        return start == null ? 0 : start;
    }
}
