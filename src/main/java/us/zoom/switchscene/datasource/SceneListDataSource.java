package us.zoom.switchscene.datasource;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.ISwitchSceneHost;

/**
 * Passes changes of the users to the meeting screen, whose principle scenes depend on them.
 */
public class SceneListDataSource {

    public void onUserListOrRoleChanged() {
        ISwitchSceneHost host = ServiceBridge.getInstance().getService(ISwitchSceneHost.class);
        if (host != null) {
            host.onUserListOrRoleChanged();
        }
    }
}
