package us.zoom.switchscene.repository.strategy;

/**
 * Which views the main page may show; the main inside scene repository answers through its
 * strategy chain.
 */
public abstract class SceneInfoStrategy {
    public abstract boolean canShowFocusModeScene();

    public abstract boolean canShowImmersiveScene();

    public abstract boolean canShowCameraShareScene();

    public abstract boolean canShowShareSenderScene();

    public abstract boolean canShowCompanionScene();

    public abstract boolean canShowZoomDocsScene();

    public abstract boolean canShowAnnotationScene();

    public abstract boolean canShowWhiteBoardScene();

    public abstract boolean canShowShareViewerScene();

    public abstract boolean canShowShareContentScene();

    public abstract boolean canShowWebinarAttendeeScene();

    public abstract boolean canShowSingleVideoScene();

    public abstract boolean canShowSpeakerScene();
}
