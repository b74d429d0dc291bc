/*
 * Gives the inside-scene rules for the main scene in normal use, and is always enabled. Screen
 * sharing from this side blocks the immersive, proctoring and share viewer scenes before any other
 * check. Both immersive scenes also go through checkSceneReady, which may start immersive
 * preparation as a side effect. The other queries go to the conference scene status or conference
 * status info sources, and pip is never offered.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;

public class MainInsideSceneDisplayStrategy implements SceneDisplayStrategy {

    private final ConfSceneStatusDataSource mainSceneDataSource;
    private final ConfStatusInfoDataSource confStatusDataSource;

    public MainInsideSceneDisplayStrategy(ConfSceneStatusDataSource mainSceneDataSource,
                                          ConfStatusInfoDataSource confStatusDataSource ) {
        this.mainSceneDataSource = mainSceneDataSource;
        this.confStatusDataSource = confStatusDataSource;
        LogHelper.logFormat(TAG, "[MainInsideSceneDisplayNormalStrategy] load", new Object[0]);
    }

    private static final String TAG = "MainInsideSceneDisplayStrategy";

    @Override
    public boolean canShowImmersiveShareScene() {
        if (confStatusDataSource.isSharingScreen()) {
            LogHelper.log(TAG, "[canShowImmersiveShareScene] blcok by screen sharing");
            return false;
        }
        // checkSceneReady runs first and short-circuits: when it returns false the scene-status
        // source is not asked. A call made while immersive is enabled but not ready triggers
        // prepareImmersive, so the same question may return true later.
        return checkSceneReady()
               && mainSceneDataSource.canShowImmersiveShareScene();
    }

    @Override
    public boolean canShowPipScene() {
        // Never offered in this strategy, whatever the data sources report.
        return false;
    }

    @Override
    public boolean canShowActiveSpeakerScene() {
        return mainSceneDataSource.canShowActiveSpeakerScene();
    }

    @Override
    public boolean canShowMultiSpeakerScene() {
        return mainSceneDataSource.canShowMultiSpeakerScene();
    }

    @Override
    public boolean canShowNormalImmersiveScene() {
        if (confStatusDataSource.isSharingScreen()) {
            LogHelper.log(TAG, "[canShowNormalImmersiveScene] blcok by screen sharing");
            return false;
        }
        return checkSceneReady()
                && mainSceneDataSource.canShowNormalImmersiveScene();
    }

    @Override
    public boolean canShowGalleryViewScene() {
        return mainSceneDataSource.canShowGalleryViewScene();
    }

    @Override
    public boolean canShowAttendeeScene() {
        return confStatusDataSource.canShowAttendeeScene();
    }

    @Override
    public boolean canShowProctoringModeScene() {
        if (confStatusDataSource.isSharingScreen()) {
            LogHelper.log(TAG, "[canShowProctoringModeScene] blcok by screen sharing");
            return false;
        }
        return mainSceneDataSource.canShowProctoringModeScene();
    }

    @Override
    public boolean canShowPresentationScene() {
        // Allowed when either source allows it; the conference status source is asked only if the
        // scene status source says no.
        return mainSceneDataSource.canShowPresentationScene()
                || confStatusDataSource.canShowPresentationScene();
    }

    @Override
    public boolean canShowShareViewerScene() {
        if (confStatusDataSource.isSharingScreen()) {
            LogHelper.log(TAG, "[canShowShareViewerScene] blcok by screen sharing");
            return false;
        }
        return confStatusDataSource.canShowShareViewerScene();
    }

    @Override
    public boolean canShowDefaultScene() {
        return true;
    }

    @Override
    public boolean canShowSpotlightScene() {
        return mainSceneDataSource.canShowSpotlightScene();
    }

    @Override
    public boolean canShowCompanionModeScene() {
        return mainSceneDataSource.canShowCompanionModeScene();
    }

    @Override
    public boolean isStrategyEnabled() {
        return true;
    }

    // Asks for preparation when immersive is enabled but not ready yet.
    private boolean checkSceneReady() {
        // Immersive disabled gives false with no side effect.
        if (!mainSceneDataSource.isImmersiveEnabled()) {
            return false;
        }
        if (!mainSceneDataSource.isImmersiveReady()) {
            // This call still returns false after starting preparation, so readiness can only be
            // reported on a later query.
            mainSceneDataSource.prepareImmersive();
            return false;
        }
        return true;
    }
}
