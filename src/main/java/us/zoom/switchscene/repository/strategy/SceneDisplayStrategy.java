package us.zoom.switchscene.repository.strategy;

/**
 * Says which inside scenes of the main page may show under one condition (normal, picture-in-picture,
 * view-only). A strategy that is not enabled lets every scene pass.
 */
public interface SceneDisplayStrategy {
    boolean canShowActiveSpeakerScene();

    boolean canShowAttendeeScene();

    boolean canShowCompanionModeScene();

    boolean canShowDefaultScene();

    boolean canShowGalleryViewScene();

    boolean canShowImmersiveShareScene();

    boolean canShowMultiSpeakerScene();

    boolean canShowNormalImmersiveScene();

    boolean canShowPipScene();

    boolean canShowPresentationScene();

    boolean canShowProctoringModeScene();

    boolean canShowShareViewerScene();

    boolean canShowSpotlightScene();

    boolean isStrategyEnabled();
}
