package us.zoom.telemetry.jni;

/**
 * A log-trace step queued by TelemetryHelper.addPendingLogTraceEvent until the next flush sends it.
 */
public final class PendingTraceEvent {
    private final String stepName;
    private final boolean finalStep;
    private final long stepCostTime;

    public PendingTraceEvent(String stepName, boolean finalStep, long stepCostTime) {
        this.stepName = stepName;
        this.finalStep = finalStep;
        this.stepCostTime = stepCostTime;
    }

    public String getStepName() {
        return stepName;
    }

    public boolean isFinalStep() {
        return finalStep;
    }

    public long getStepCostTime() {
        return stepCostTime;
    }
}
