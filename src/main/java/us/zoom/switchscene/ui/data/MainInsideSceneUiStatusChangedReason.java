package us.zoom.switchscene.ui.data;

/**
 * Why the UI status of an inside scene of the main scene changed.
 */
public enum MainInsideSceneUiStatusChangedReason {
    OnRealPaused
}
