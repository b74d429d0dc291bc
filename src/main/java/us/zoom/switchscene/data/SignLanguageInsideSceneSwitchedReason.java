package us.zoom.switchscene.data;

/**
 * Why an inside scene of the sign language scene was reported as switched to.
 */
public enum SignLanguageInsideSceneSwitchedReason {
    OnRealResumed
}
