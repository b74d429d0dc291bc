package us.zoom.telemetry.jni;

/**
 * Kind of a log-trace step TelemetryHelper sends; the native call takes the ordinal: a step that
 * starts a trace, one that ends it, and a self-contained step carrying its own cost.
 */
public enum LogTraceEventStepType {
    kLogTraceStepStart,
    kLogTraceStepEnd,
    kLogTraceStepAlone
}
