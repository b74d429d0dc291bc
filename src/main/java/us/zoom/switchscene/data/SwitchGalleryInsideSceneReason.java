package us.zoom.switchscene.data;

/**
 * Why the gallery scene is asked to switch to another inside scene.
 */
public enum SwitchGalleryInsideSceneReason {
    PrincipleSceneSwitchingToGalleryScene,
    Recover,
    Refresh
}
