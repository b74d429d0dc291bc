package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.ISwitchSceneHost;

/**
 * The meeting screen's own views that scene switching touches: the drive scene and its tips.
 */
public class ExternalUiInfoDataSource {
    @Nullable
    private FragmentActivity activity;

    public ExternalUiInfoDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void attachActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isInDriveScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isInDriveScene(activity);
    }

    public void showAttendeesWaitingTip(boolean show) {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.showAttendeesWaitingTip(activity, show);
        }
    }

    public void onShareFocusWhitelistChanged() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.onShareFocusWhitelistChanged(activity);
        }
    }
}
