/*
 * Stand-in for the engine's phone app (apps opened from a call or an SMS), a Zoom App whose body lives in the engine's libraries, which
 * can't be had. No feature bit turns the stand-in on (its bit is the engine's), so it stays off.
 */
package us.zoom.zapp.internal.jni;

import us.zoom.core.helper.LogHelper;
import us.zoom.zapp.ZappOpenAppCallback;
import us.zoom.zapp.internal.app.base.ZappBaseApp;
import us.zoom.zapp.protos.ZappProtos;

public class ZmPhoneApp extends ZappBaseApp {

    @Override
    public int featureFlag() {
        return 0;
    }

    @Override
    public String getTag() {
        return "ZmPhoneApp";
    }

    /** Asks the engine to open the app; its context would come back through the callback. No engine, no answer. */
    public void getOpenAppContext(ZappProtos.ZappOpenAppParam param, ZappOpenAppCallback callback) {
        LogHelper.info("ZmPhoneApp", "getOpenAppContext => no engine, appId:" + param.getAppId());
    }
}
