package us.zoom.meeting.multitasking.controller.ui.enums;

import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * The view inside the principal scene while the multitasking sheet is up: speaker, a share, the
 * gallery, or another view.
 */
public enum ZmInsideSceneInMultitaskingEnum {
    NONE,
    SPEAKER,
    SHARE,
    GALLERY,
    OTHER;

    /**
     * NONE for a null scene and for the gallery's None scene.
     */
    public static ZmInsideSceneInMultitaskingEnum fromInsideScene(InsideScene scene) {
        if (scene == null || scene == GalleryInsideScene.None) {
            return NONE;
        }
        if (scene instanceof GalleryInsideScene) {
            return GALLERY;
        }
        if (scene == MainInsideScene.SpeakerScene || scene == MainInsideScene.SpotlightScene) {
            return SPEAKER;
        }
        if (scene == MainInsideScene.ShareViewerScene || scene == MainInsideScene.SharePresentScene
                || scene == MainInsideScene.WhiteboardScene || scene == MainInsideScene.ZoomDocsShareScene
                || scene == MainInsideScene.ImmersiveShareScene) {
            return SHARE;
        }
        return OTHER;
    }
}
