package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.bridge.ServiceBridge;

/**
 * Tells the meeting screen of the activity that the drive scene was shown or left.
 */
public class SwitchSceneNotificationDataSource {
    @Nullable
    private FragmentActivity activity;

    public SwitchSceneNotificationDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void attachActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void notifyEnterDriveScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.onDriveSceneShown(activity);
        }
    }

    public void notifyLeaveDriveScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.onDriveSceneHidden(activity);
        }
    }
}
