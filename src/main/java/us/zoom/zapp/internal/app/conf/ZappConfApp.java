/*
 * ZappApp that owns one ZmSideCarApp and one ZmChatApp, both created with the instance and exposed
 * by getters. onFeaturesChanged passes the same feature mask to both, sidecar first, and each app
 * decides from that mask whether to start or stop.
 */
package us.zoom.zapp.internal.app.conf;

import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.internal.jni.ZmSideCarApp;

public class ZappConfApp implements ZappApp {

    private static final String CONF_TAG = "ZmZappInternalConfApp";

    private final ZmSideCarApp sideCarApp = new ZmSideCarApp();
    private final ZmChatApp chatApp = new ZmChatApp();

    @Override
    public void onFeaturesChanged(int features) {
        sideCarApp.onFeaturesChanged(features);
        chatApp.onFeaturesChanged(features);
    }

    public ZmSideCarApp getSideCarApp() {
        return sideCarApp;
    }

    public ZmChatApp getChatApp() {
        return chatApp;
    }
}
