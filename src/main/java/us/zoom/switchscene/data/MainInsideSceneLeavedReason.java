package us.zoom.switchscene.data;

/**
 * Why an inside scene of the main scene was reported as left.
 */
public enum MainInsideSceneLeavedReason {
    OnRealPause
}
