package us.zoom.feature.videoeffects.api;

/**
 * Reports the user's clicks on the video effects screens; each call says whether the click was
 * recorded.
 */
public interface IVideoEffectsEventTrackDataSource {
    boolean trackClickAvatarTab();

    boolean trackClickBuildMyself();

    boolean trackClickTakePicture();

    boolean trackClickSelectImage();

    boolean trackClickApplyAvatar();
}
