package us.zoom.switchscene.ui.data;

/**
 * The pages of the meeting screen's scene pager, in page order: drive, main, sign language, gallery.
 * Each page shows one of its inside scenes.
 */
public enum PrincipleScene {
    DriveScene,
    MainScene,
    SignLanguageScene,
    GalleryViewScene
}
