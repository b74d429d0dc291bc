package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;

import unnamed.HashUtils;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.bridge.ServiceBridge;

/**
 * Which views the main page can show and the scene switching state, asked of the meeting screen;
 * without a meeting screen every view is refused.
 */
public class ConfSceneStatusDataSource {

    @Nullable
    private static ISwitchSceneHost host() {
        return ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
    }

    public boolean canShowActiveSpeakerScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowActiveSpeakerScene();
    }

    public boolean canShowCompanionModeScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowCompanionModeScene();
    }

    public boolean canShowGalleryViewScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowGalleryViewScene();
    }

    public boolean canShowImmersiveShareScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowImmersiveShareScene();
    }

    public boolean canShowMultiSpeakerScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowMultiSpeakerScene();
    }

    public boolean canShowNormalImmersiveScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowNormalImmersiveScene();
    }

    public boolean canShowPipScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowPipScene();
    }

    public boolean canShowPresentationScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowPresentationScene();
    }

    public boolean canShowProctoringModeScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowProctoringModeScene();
    }

    public boolean canShowSpotlightScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowSpotlightScene();
    }

    public boolean canShowProductionStudioScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowProductionStudioScene();
    }

    public boolean canShowHostWillBeBackTipScene() {
        ISwitchSceneHost host = host();
        return host != null && host.canShowHostWillBeBackTipScene();
    }

    public boolean isImmersiveEnabled() {
        ISwitchSceneHost host = host();
        return host != null && host.isImmersiveModeEnabled();
    }

    public boolean isImmersiveReady() {
        ISwitchSceneHost host = host();
        return host != null && host.isImmersiveLayoutReady();
    }

    public void prepareImmersive() {
        ISwitchSceneHost host = host();
        if (host != null) {
            host.prepareImmersiveLayout();
        }
    }

    /** This user takes part in the meeting view-only. */
    public boolean isInViewOnlyMode() {
        return HashUtils.isViewOnlyMeeting();
    }

    public boolean isDriveSceneEnabled() {
        ISwitchSceneHost host = host();
        return host != null && host.isDriveSceneEnabled();
    }

    public boolean isSceneInTransition() {
        ISwitchSceneHost host = host();
        return host != null && host.isSceneInTransition();
    }

    public boolean isSceneLocked() {
        ISwitchSceneHost host = host();
        return host != null && host.isSceneLocked();
    }

    public boolean isSceneSwitchAvailable() {
        ISwitchSceneHost host = host();
        return host != null && host.isSceneSwitchAvailable();
    }

    public boolean isShareSessionCompleted() {
        ISwitchSceneHost host = host();
        return host != null && host.isShareSessionCompleted();
    }
}
