/*
 * Decides which main inside scenes may be shown, and holds the share edit and remote-control
 * modes. Each canShow query goes to a MainSceneStrategyChain built at construction from a display
 * strategy (the PiP or normal variant, chosen once by the current PiP state) and a view-only
 * strategy. The chain returns the strategy that answers. Share-viewer style scenes are also gated
 * on a completed share session, and a few queries go straight to the scene status data source.
 */
package us.zoom.switchscene.repository;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.switchscene.datasource.ConfSceneStatusDataSource;
import us.zoom.switchscene.datasource.ConfStatusInfoDataSource;
import us.zoom.switchscene.datasource.GalleryDataSource;
import us.zoom.switchscene.datasource.PrincipleSceneInfoLocalDataSource;
import us.zoom.switchscene.datasource.ShareDataSource;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayPipStrategy;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayStrategy;
import us.zoom.switchscene.repository.strategy.MainInsideSceneDisplayViewOnlyStrategy;
import us.zoom.switchscene.repository.strategy.MainSceneStrategyChain;
import us.zoom.switchscene.repository.strategy.SceneDisplayStrategy;
import us.zoom.switchscene.repository.strategy.SceneInfoStrategy;

public class MainInsideSceneInfoRepository extends SceneInfoStrategy {

    private static final String TAG = "MainInsideSceneInfoRepository";

    /**
     * Built once in the constructor, so a later change of PiP mode does not swap the display
     * strategy inside it.
     */
    @NonNull
    private final MainSceneStrategyChain compositeStrategy;

    @NonNull
    private final ConfSceneStatusDataSource sceneStatusDataSource;

    @NonNull
    private final ShareDataSource shareModeDataSource;

    @NonNull
    private final ConfStatusInfoDataSource confStatusDataSource;

    public MainInsideSceneInfoRepository(@NonNull ConfSceneStatusDataSource sceneStatusDataSource, @NonNull ShareDataSource shareModeDataSource,
                                         @NonNull PrincipleSceneInfoLocalDataSource localDataSource, @NonNull GalleryDataSource galleryDataSource,
                                         @NonNull ConfStatusInfoDataSource confStatusDataSource) {
        this.sceneStatusDataSource = sceneStatusDataSource;
        this.shareModeDataSource = shareModeDataSource;
        this.confStatusDataSource = confStatusDataSource;
        // The fields above must be assigned before this call, because createSceneStrategy reads
        // sceneStatusDataSource and confStatusDataSource and would otherwise pass nulls to the
        // strategy.
        SceneDisplayStrategy sceneDisplayStrategy = createSceneStrategy(localDataSource);
        MainInsideSceneDisplayViewOnlyStrategy viewOnlyStrategy = new MainInsideSceneDisplayViewOnlyStrategy(sceneStatusDataSource,
                galleryDataSource, confStatusDataSource);
        this.compositeStrategy = new MainSceneStrategyChain(sceneDisplayStrategy, viewOnlyStrategy);
    }

    @NonNull
    private SceneDisplayStrategy createSceneStrategy(@NonNull PrincipleSceneInfoLocalDataSource localDataSource) {
        // Chooses between the PiP and normal display strategies from the PiP flag as it is at this
        // moment.
        return localDataSource.isInPipMode() ? new MainInsideSceneDisplayPipStrategy(sceneStatusDataSource, confStatusDataSource)
                : new MainInsideSceneDisplayStrategy(sceneStatusDataSource, confStatusDataSource);
    }

    @Override
    public boolean canShowFocusModeScene() {
        // The scene names used here map onto the strategy method names: focus mode becomes
        // proctoring, immersive becomes normal immersive, camera share becomes immersive share,
        // and share sender becomes presentation.
        return compositeStrategy.getChainedStrategy().canShowProctoringModeScene();
    }

    @Override
    public boolean canShowImmersiveScene() {
        return compositeStrategy.getChainedStrategy().canShowNormalImmersiveScene();
    }

    @Override
    public boolean canShowCameraShareScene() {
        return compositeStrategy.getChainedStrategy().canShowImmersiveShareScene();
    }

    @Override
    public boolean canShowShareSenderScene() {
        return compositeStrategy.getChainedStrategy().canShowPresentationScene();
    }

    @Override
    public boolean canShowCompanionScene() {
        return compositeStrategy.getChainedStrategy().canShowCompanionModeScene();
    }

    @Override
    public boolean canShowZoomDocsScene() {
        // Docs, whiteboard and share viewer are refused while the share session is incomplete.
        // After that check they use the same share-viewer answer as annotation.
        if (!sceneStatusDataSource.isShareSessionCompleted()) {
            LogHelper.warn(TAG, "[canShowZoomDocsScene] block by share session is not completed!");
            return false;
        }
        return compositeStrategy.getChainedStrategy().canShowShareViewerScene();
    }

    @Override
    public boolean canShowAnnotationScene() {
        // Annotation is not gated on share-session completion, unlike the other share-viewer
        // scenes.
        return compositeStrategy.getChainedStrategy().canShowShareViewerScene();
    }

    @Override
    public boolean canShowWhiteBoardScene() {
        if (!sceneStatusDataSource.isShareSessionCompleted()) {
            LogHelper.warn(TAG, "[canShowWhiteBoardScene] block by share session is not completed!");
            return false;
        }
        return compositeStrategy.getChainedStrategy().canShowShareViewerScene();
    }

    @Override
    public boolean canShowShareViewerScene() {
        if (!sceneStatusDataSource.isShareSessionCompleted()) {
            LogHelper.warn(TAG, "[canShowShareViewerScene] block by share session is not completed!");
            return false;
        }
        return compositeStrategy.getChainedStrategy().canShowShareViewerScene();
    }

    @Override
    public boolean canShowShareContentScene() {
        // Share content is allowed unconditionally. No strategy is consulted.
        return true;
    }

    @Override
    public boolean canShowWebinarAttendeeScene() {
        return compositeStrategy.getChainedStrategy().canShowAttendeeScene();
    }

    @Override
    public boolean canShowSingleVideoScene() {
        // Single video uses the spotlight answer, and speaker below uses the active-speaker
        // answer.
        return compositeStrategy.getChainedStrategy().canShowSpotlightScene();
    }

    @Override
    public boolean canShowSpeakerScene() {
        return compositeStrategy.getChainedStrategy().canShowActiveSpeakerScene();
    }

    /** The production studio's and the host-will-be-back views are the meeting screen's to say. */
    public boolean canShowProductionStudioScene() {
        return sceneStatusDataSource.canShowProductionStudioScene();
    }

    public boolean canShowHostWillBeBackTipScene() {
        return sceneStatusDataSource.canShowHostWillBeBackTipScene();
    }

    public boolean isInShareEditMode() {
        boolean isEditMode = shareModeDataSource.isInEditMode();
        LogHelper.debug(TAG, "[isInShareEditMode] result:" + isEditMode);
        return isEditMode;
    }

    public boolean isInShareRemoteControlMode() {
        boolean isRemoteControlMode = shareModeDataSource.isInRemoteControlMode();
        LogHelper.debug(TAG, "[isInShareRemoteControlMode] result:" + isRemoteControlMode);
        return isRemoteControlMode;
    }

    /**
     * These setters only forward the value, and the isInShare queries above read it back from the
     * same data source.
     */
    public void setShareRemoteControlMode(boolean inRemoteControlMode) {
        shareModeDataSource.setRemoteControlMode(inRemoteControlMode);
    }

    public void setShareEditMode(boolean inEditMode) {
        shareModeDataSource.setEditMode(inEditMode);
    }
}
