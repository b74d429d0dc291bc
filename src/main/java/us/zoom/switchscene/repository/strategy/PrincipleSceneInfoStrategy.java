package us.zoom.switchscene.repository.strategy;

/**
 * Which pages of the scene pager may show; the principle scene repository answers through its
 * strategy chain.
 */
public abstract class PrincipleSceneInfoStrategy {
    public abstract boolean canShowDriveScene();

    public abstract boolean canShowMainScene();

    public abstract boolean canShowSignLanguageScene();

    public abstract boolean canShowGalleryViewScene();
}
