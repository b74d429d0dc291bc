/*
 * ZappApp that owns one ZmChatApp, one ZmOnZoomApp and one ZmPhoneApp, all created with the
 * instance and exposed by getters. onFeaturesChanged passes the same feature mask to all three, in
 * the order chat, OnZoom, phone, and each app decides from that mask on its own whether to start
 * or stop.
 */
package us.zoom.zapp.internal.app.pt;

import us.zoom.zapp.internal.app.base.ZappApp;
import us.zoom.zapp.internal.jni.ZmChatApp;
import us.zoom.zapp.internal.jni.ZmOnZoomApp;
import us.zoom.zapp.internal.jni.ZmPhoneApp;

public class ZappPtApp implements ZappApp {

    private static final String PT_TAG = "ZmZappInternalPtApp";

    private final ZmChatApp chatApp = new ZmChatApp();

    private final ZmOnZoomApp onZoomApp = new ZmOnZoomApp();

    private final ZmPhoneApp phoneApp = new ZmPhoneApp();

    @Override
    public void onFeaturesChanged(int features) {
        chatApp.onFeaturesChanged(features);
        onZoomApp.onFeaturesChanged(features);
        phoneApp.onFeaturesChanged(features);
    }

    public ZmOnZoomApp getOnZoomApp() {
        return onZoomApp;
    }

    public ZmPhoneApp getPhoneApp() {
        return phoneApp;
    }

    public ZmChatApp getChatApp() {
        return chatApp;
    }
}
