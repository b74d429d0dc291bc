package us.zoom.meeting.multitasking.controller.ui.enums;

import us.zoom.switchscene.ui.data.PrincipleScene;

/**
 * The meeting's principal scene while the multitasking sheet is up.
 */
public enum ZmMainSceneInMultitaskingEnum {
    NONE,
    MAIN,
    GALLERY,
    DRIVE,
    SIGN_LANGUAGE;

    /**
     * NONE for a null scene.
     */
    public static ZmMainSceneInMultitaskingEnum fromPrincipleScene(PrincipleScene scene) {
        if (scene == null) {
            return NONE;
        }
        switch (scene) {
            case MainScene:
                return MAIN;
            case GalleryViewScene:
                return GALLERY;
            case DriveScene:
                return DRIVE;
            case SignLanguageScene:
                return SIGN_LANGUAGE;
            default:
                return NONE;
        }
    }
}
