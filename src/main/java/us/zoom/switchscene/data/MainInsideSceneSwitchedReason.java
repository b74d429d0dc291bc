package us.zoom.switchscene.data;

/**
 * Why an inside scene of the main scene was reported as switched to.
 */
public enum MainInsideSceneSwitchedReason {
    OnRealResumed
}
