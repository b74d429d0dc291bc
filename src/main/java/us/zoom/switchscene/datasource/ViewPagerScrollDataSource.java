package us.zoom.switchscene.datasource;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.ISwitchSceneHost;

/**
 * Whether the activity's scene pager may scroll, asked of the meeting screen.
 */
public class ViewPagerScrollDataSource {
    @Nullable
    private FragmentActivity activity;

    public ViewPagerScrollDataSource(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public void bindActivity(@Nullable FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isScrollDisabled() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.isScrollDisabled(activity);
    }

    public boolean canConsumeInShareScene(int action) {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canConsumeInShareScene(activity, action);
    }

    public boolean canConsumeForRemoteControlPanel() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canConsumeForRemoteControlPanel(activity);
    }

    public boolean canShowDriveScene() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        return host != null && host.canShowDriveScene(activity);
    }
}
