package us.zoom.switchscene.data;

/**
 * Why an inside scene of the gallery scene was reported as switched to.
 */
public enum GalleryInsideSceneSwitchedReason {
    OnRealResumed
}
