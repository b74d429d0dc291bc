/*
 * Gives the principle-scene rules for normal use and is always enabled. Gallery availability
 * follows the gallery source, with the argument chosen by the speaker gallery preference. Sign
 * language follows a flag in the local data source. The main scene is always allowed, and drive
 * mode needs support and no sharing or picture-in-picture.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;

public class PrincipleSceneDisplayNormalStrategy implements PrincipleSceneDisplayStrategy {

    private final PrincipleSceneInfoLocalDataSource localSceneInfoDataSource;
    private final PrincipleSceneInfoDataSource principleSceneInfoDataSource;
    private final GalleryDataSource galleryDataSource;

    public PrincipleSceneDisplayNormalStrategy(PrincipleSceneInfoLocalDataSource principleSceneInfoLocalDataSource,
                                               PrincipleSceneInfoDataSource principleSceneInfoDataSource,
                                               GalleryDataSource galleryDataSource ) {
        this.localSceneInfoDataSource = principleSceneInfoLocalDataSource;
        this.principleSceneInfoDataSource = principleSceneInfoDataSource;
        this.galleryDataSource = galleryDataSource;
        LogHelper.log(TAG, "[PrincipleSceneDisplayNormalStrategy] load");
    }

    private static final String TAG = "PrincipleSceneDisplayNormalStrategy";

    @Override
    public boolean canShowGalleryScene() {
        // A preferred speaker gallery asks canShowGallery(2), otherwise canShowGallery(1); the
        // other argument is never tried as a fallback.
        boolean result = galleryDataSource.prefersSpeakerGallery()
                ? galleryDataSource.canShowGallery(2)
                : galleryDataSource.canShowGallery(1);
        LogHelper.logFormat(TAG, "[canShowGalleryScene] result:" + result, new Object[0]);
        return result;
    }

    @Override
    public boolean canShowSignLanguageScene() {
        // Read straight from the field on each call, so a change in the local data source is seen
        // on the next query.
        boolean result = localSceneInfoDataSource.signLanguageEnabled;
        LogHelper.logFormat(TAG, "[canShowSignLanguageScene] result:" + result, new Object[0]);
        return result;
    }

    @Override
    public boolean canShowMainScene() {
        LogHelper.logFormat(TAG, "[canShowMainScene] result:true", new Object[0]);
        return true;
    }

    @Override
    public boolean canShowDriveScene() {
        // All three must hold; the first failing check stops evaluation.
        boolean result =
                principleSceneInfoDataSource.isDriveModeSupported()
                        && !principleSceneInfoDataSource.isSharing()
                        && !principleSceneInfoDataSource.isInPictureInPicture();
        LogHelper.logFormat(TAG, "[canShowDriveScene] result:" + result, new Object[0]);
        return result;
    }

    @Override
    public boolean isStrategyEnabled() {
        return true;
    }
}
