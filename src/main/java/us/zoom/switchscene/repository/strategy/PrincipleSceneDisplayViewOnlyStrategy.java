/*
 * Gives the principle-scene rules in view-only mode and is enabled only in that mode. Each rule
 * reads the attendee-control state from the default conference status. A forced or locked speaker
 * view hides the gallery scene, and any forced or locked view hides the drive scene. A forced or
 * locked gallery view can hide the main scene, while sign language is always allowed.
 */
package us.zoom.switchscene.repository.strategy;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.helper.AttendeeControlHelper;

public class PrincipleSceneDisplayViewOnlyStrategy implements PrincipleSceneDisplayStrategy {

    private final ConfSceneStatusDataSource mainSceneDataSource;
    private final GalleryDataSource galleryDataSource;
    private final ConfStatusInfoDataSource confStatusDataSource;


    public PrincipleSceneDisplayViewOnlyStrategy(ConfSceneStatusDataSource mainSceneDataSource,
                                                 GalleryDataSource galleryDataSource,
                                                 ConfStatusInfoDataSource confStatusDataSource
                                                 ) {
        this.mainSceneDataSource = mainSceneDataSource;
        this.galleryDataSource = galleryDataSource;
        this.confStatusDataSource = confStatusDataSource;
        LogHelper.logFormat(TAG, "[PrincipleSceneDisplayViewOnlyStrategy] load", new Object[0]);
    }

    private final static String TAG = "PrincipleSceneDisplayViewOnlyStrategy";

    @Override
    public boolean canShowGalleryScene() {
        // isMainSceneSupported makes the same view-only check as isStrategyEnabled, so when
        // reached through PrincipleSceneStrategyChain this branch is always taken.
        if (isMainSceneSupported()) {
            IDefaultConfStatus status = confStatusDataSource.getDefaultConfStatus();
            if (AttendeeControlHelper.isSpeakerViewForced(status)
                    || AttendeeControlHelper.isSpeakerViewLocked(status)) return false;
        }
        return true;
    }

    @Override
    public boolean canShowSignLanguageScene() {
        return true;
    }

    @Override
    public boolean canShowMainScene() {
        if (isMainSceneSupported()) {
            IDefaultConfStatus status = confStatusDataSource.getDefaultConfStatus();
            if ((AttendeeControlHelper.isGalleryViewLocked(status)
                    || AttendeeControlHelper.isGalleryViewForced(status))) {
                // Main is only at risk when active speaker, companion mode, share viewer and a
                // ready normal immersive scene are all unavailable; then it is shown only if no
                // gallery view can be shown. Example: gallery locked, no other scene available and
                // gallery available give false; the same with gallery unavailable gives true.
                if (!mainSceneDataSource.canShowActiveSpeakerScene()
                        && !mainSceneDataSource.canShowCompanionModeScene()
                        && !isConfStatusReady() &&
                        ! (mainSceneDataSource.canShowNormalImmersiveScene()
                                && mainSceneDataSource.isImmersiveReady())) {
                    return !canShowGalleryView();
                }
            }
        }
        return true;
    }

    @Override
    public boolean canShowDriveScene() {
        if (isMainSceneSupported()) {
            IDefaultConfStatus status = confStatusDataSource.getDefaultConfStatus();
            return !(AttendeeControlHelper.isSpeakerViewForced(status)
                    || AttendeeControlHelper.isSpeakerViewLocked(status)
                    || AttendeeControlHelper.isGalleryViewLocked(status)
                    || AttendeeControlHelper.isGalleryViewForced(status));
        }
        return true;
    }

    @Override
    public boolean isStrategyEnabled() {
        return mainSceneDataSource.isInViewOnlyMode();
    }

    private boolean isViewOnlyAndSharing(){
        IDefaultConfStatus status = confStatusDataSource.getDefaultConfStatus();
        return (isMainSceneSupported()
                && (AttendeeControlHelper.isGalleryViewLocked(status)
                || AttendeeControlHelper.isGalleryViewForced(status)));
    }

    private boolean isMainSceneSupported() {
        return mainSceneDataSource.isInViewOnlyMode();
    }

    private boolean canShowGalleryView() {
        // Same argument choice as PrincipleSceneDisplayNormalStrategy.canShowGalleryScene: 2 when
        // speaker gallery is preferred, otherwise 1.
        return galleryDataSource.prefersSpeakerGallery()
                ? galleryDataSource.canShowGallery(2)
                : galleryDataSource.canShowGallery(1);
    }

    private boolean isConfStatusReady() {
        // Ready here means the conference status source allows the share viewer scene.
        return confStatusDataSource.canShowShareViewerScene();
    }
}
