package us.zoom.switchscene.usecase.sceneinfo.provider;

import androidx.annotation.NonNull;

import us.zoom.switchscene.ui.data.MainInsideScene;

/**
 * The scene list of each kind of meeting. In a meeting, a scene that stops the meeting for
 * everyone (off air, the host's absence, a proctored exam) comes first, then the studio and
 * companion modes, then what is shared, then the immersive and spotlight views, and the active
 * speaker last, as the scene shown when no other can be.
 */
public class ProviderFactory {

    private final SceneProvider defaultProvider = new SceneProvider(
            MainInsideScene.OffAirScene,
            MainInsideScene.HostWillBeBackTipScene,
            MainInsideScene.ProctoringModeViewerScene,
            MainInsideScene.ProductionStudioScene,
            MainInsideScene.PipCompanionScene,
            MainInsideScene.SharePresentScene,
            MainInsideScene.ImmersiveShareScene,
            MainInsideScene.ShareViewerScene,
            MainInsideScene.ZoomDocsShareScene,
            MainInsideScene.WhiteboardScene,
            MainInsideScene.NormalImmersiveScene,
            MainInsideScene.SpotlightScene,
            MainInsideScene.SpeakerScene);

    @NonNull
    public SceneProvider getProvider(@NonNull InstanceType instanceType) {
        switch (instanceType) {
            case Default:
            default:
                return defaultProvider;
        }
    }
}
