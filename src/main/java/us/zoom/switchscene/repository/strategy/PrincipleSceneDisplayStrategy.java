package us.zoom.switchscene.repository.strategy;

/**
 * Says which pages of the scene pager may show under one condition (normal, view-only). A strategy
 * that is not enabled lets every page pass.
 */
public interface PrincipleSceneDisplayStrategy {
    boolean canShowDriveScene();

    boolean canShowMainScene();

    boolean canShowSignLanguageScene();

    boolean canShowGalleryScene();

    boolean isStrategyEnabled();
}
