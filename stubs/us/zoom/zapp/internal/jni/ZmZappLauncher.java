/*
 * Stand-in for the engine's apps launcher (JNI; the engine can't be had): a page asks it for the
 * launcher's app context and the engine answers through the page's callback. Without the engine
 * no context comes back.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.ZappOpenAppCallback;

public class ZmZappLauncher {

    private static final String TAG = "ZmZappLauncher";

    /** bigScreen: 1 on tablets, 0 on phones. */
    public void getZappLauncherContext(int bigScreen, ZappOpenAppCallback callback) {
        LogHelper.info(TAG, "getZappLauncherContext => no engine, bigScreen:" + bigScreen);
    }

    /** Asks for the context of the app to open (its home page, name, headers); the engine answers through the callback. */
    public void getOpenAppContext(String appId, ZappOpenAppCallback callback) {
        LogHelper.info(TAG, "getOpenAppContext => no engine, appId:" + appId);
    }
}
