package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native engine's performance telemetry sink (the engine and its telemetry
 * servers can't be had): it keeps the events the app reports, and for a start/end pair the time
 * between them, as the engine would before sending them.
 */
public final class ZoomPerfTelemetry {

    /** A reported event: what happened, and how long it took for an end of a started one (else -1). */
    public static final class Record {
        public final PTAppProtos.PerfMetricsEvents event;
        public final long durationMs;

        Record(PTAppProtos.PerfMetricsEvents event, long durationMs) {
            this.event = event;
            this.durationMs = durationMs;
        }
    }

    private static final List<Record> RECORDS = new ArrayList<>();
    private static final Map<String, Long> STARTS = new HashMap<>();

    private ZoomPerfTelemetry() {
    }

    /** A single event, with no duration. */
    public static synchronized void addPerfTelemetry(PTAppProtos.PerfMetricsEvents event) {
        if (event != null) {
            RECORDS.add(new Record(event, -1));
        }
    }

    /** The action the event names starts now (one at a time per event). */
    public static synchronized void addPerfTelemetryStart(PTAppProtos.PerfMetricsEvents event) {
        addPerfTelemetryStartWStack(event, null);
    }

    /** The action the event names starts now, for the request stackId (several may run at once). */
    public static synchronized void addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents event, String stackId) {
        if (event != null) {
            STARTS.put(key(event, stackId), System.currentTimeMillis());
        }
    }

    /** The action started for stackId ended: the event is kept with the time since its start (-1 without one). */
    public static synchronized void addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents event, String stackId) {
        if (event == null) {
            return;
        }
        Long start = STARTS.remove(key(event, stackId));
        RECORDS.add(new Record(event, start == null ? -1 : System.currentTimeMillis() - start));
    }

    /** The events reported so far, oldest first. */
    public static synchronized List<Record> getRecords() {
        return new ArrayList<>(RECORDS);
    }

    private static String key(PTAppProtos.PerfMetricsEvents event, String stackId) {
        return event.getPlatformEvent() + "/" + (stackId == null ? "" : stackId);
    }
}
