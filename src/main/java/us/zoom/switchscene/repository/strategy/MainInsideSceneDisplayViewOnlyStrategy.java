/*
 * Restricts the main scene's inside scenes in view-only mode, and is enabled only in that mode.
 * Immersive, pip, active speaker, normal immersive and default scenes are always allowed,
 * proctoring and companion mode never are, and share viewer follows the conference status source.
 * Multi-speaker, gallery, attendee, presentation and spotlight scenes are blocked whenever
 * isViewOnlyScene finds the gallery view locked or forced by attendee controls.
 */
package us.zoom.switchscene.repository.strategy;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.helper.AttendeeControlHelper;

public class MainInsideSceneDisplayViewOnlyStrategy implements SceneDisplayStrategy {

    private final ConfSceneStatusDataSource mainSceneDataSource;
    private final GalleryDataSource galleryDataSource;
    private final ConfStatusInfoDataSource confStatusDataSource;


    public MainInsideSceneDisplayViewOnlyStrategy(ConfSceneStatusDataSource mainSceneDataSource,
                                                  GalleryDataSource galleryDataSource,
                                                  ConfStatusInfoDataSource confStatusDataSource
                                                  ) {
        this.mainSceneDataSource = mainSceneDataSource;
        this.galleryDataSource = galleryDataSource;
        this.confStatusDataSource = confStatusDataSource;
        LogHelper.logFormat(TAG, "[MainInsideSceneDisplayViewOnlyStrategy] load", new Object[0]);
    }

    private final static String TAG = "MainInsideSceneDisplayViewOnlyStrategy";

    @Override
    public boolean canShowImmersiveShareScene() {
        return true;
    }

    @Override
    public boolean canShowPipScene() {
        return true;
    }

    @Override
    public boolean canShowActiveSpeakerScene() {
        return true;
    }

    @Override
    public boolean canShowMultiSpeakerScene() {
        return !isViewOnlyScene();
    }

    @Override
    public boolean canShowNormalImmersiveScene() {
        return true;
    }

    @Override
    public boolean canShowGalleryViewScene() {
        return !isViewOnlyScene();
    }

    @Override
    public boolean canShowAttendeeScene() {
        return !isViewOnlyScene();
    }

    @Override
    public boolean canShowProctoringModeScene() {
        return false;
    }

    @Override
    public boolean canShowPresentationScene() {
        return !isViewOnlyScene();
    }

    @Override
    public boolean canShowShareViewerScene() {
        return confStatusDataSource.canShowShareViewerScene();
    }

    @Override
    public boolean canShowDefaultScene() {
        return true;
    }

    @Override
    public boolean canShowSpotlightScene() {
        return !isViewOnlyScene();
    }

    @Override
    public boolean canShowCompanionModeScene() {
        return false;
    }

    @Override
    public boolean isStrategyEnabled() {
        // When view-only mode is off, the chain wrapper answers true to every query without
        // calling the methods above.
        return mainSceneDataSource.isInViewOnlyMode();
    }

    private boolean isViewOnlyAllowed() {
        // Repeats the view-only check that enables the strategy, and also needs the gallery source
        // to accept argument 1.
        return mainSceneDataSource.isInViewOnlyMode()
                && galleryDataSource.canShowGallery(1);
    }

    private boolean isViewOnlyScene() {
        // Status is fetched on every call, before the other checks; the lock and force checks run
        // only when isViewOnlyAllowed is true. Example: view-only, gallery available and gallery
        // locked give true, so canShowGalleryViewScene returns false.
        IDefaultConfStatus status = confStatusDataSource.getDefaultConfStatus();
        return (isViewOnlyAllowed()
                && (AttendeeControlHelper.isGalleryViewLocked(status)
                    || AttendeeControlHelper.isGalleryViewForced(status)));
    }
}
