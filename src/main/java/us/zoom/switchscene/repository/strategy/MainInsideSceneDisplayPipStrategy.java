/*
 * Gives the inside-scene rules for the main scene in picture-in-picture use, and is always
 * enabled. It hides the immersive, attendee, proctoring, presentation and companion scenes
 * outright and always lets the default scene through. The pip, speaker, gallery and spotlight
 * questions go to the conference scene status source.
 */
package us.zoom.switchscene.repository.strategy;

import us.zoom.core.helper.LogHelper;
import us.zoom.share.base.ShareBase;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;

public class MainInsideSceneDisplayPipStrategy implements SceneDisplayStrategy {

    private final ConfSceneStatusDataSource mainSceneDataSource;
    private final ConfStatusInfoDataSource confStatusDataSource;

    public MainInsideSceneDisplayPipStrategy(ConfSceneStatusDataSource mainSceneDataSource,
                                             ConfStatusInfoDataSource confStatusDataSource) {
        this.mainSceneDataSource = mainSceneDataSource;
        this.confStatusDataSource = confStatusDataSource;
        LogHelper.logFormat(TAG, "[MainInsideSceneDisplayPipStrategy] load", new Object[0]);
    }

    private static final String TAG = "MainInsideSceneDisplayPipStrategy";

    @Override
    public boolean canShowImmersiveShareScene() {
        // Neither immersive scene is offered in this strategy, whatever the data sources report.
        return false;
    }

    @Override
    public boolean canShowPipScene() {
        return mainSceneDataSource.canShowPipScene();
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
        return false;
    }

    @Override
    public boolean canShowGalleryViewScene() {
        return mainSceneDataSource.canShowGalleryViewScene();
    }

    @Override
    public boolean canShowAttendeeScene() {
        return false;
    }

    @Override
    public boolean canShowProctoringModeScene() {
        return false;
    }

    @Override
    public boolean canShowPresentationScene() {
        return false;
    }

    @Override
    public boolean canShowShareViewerScene() {
        // A share being sent from this device rules out the viewer scene; the conference status
        // source is consulted only when nothing is being sent.
        return !ShareBase.INSTANCE.getDi().getShareNativeController().isSendingShare()
                && confStatusDataSource.canShowShareViewerScene();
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
        return false;
    }

    @Override
    public boolean isStrategyEnabled() {
        // Always enabled, so in a MainSceneStrategyChain this node always gives its own answer
        // instead of letting a query pass.
        return true;
    }
}
