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

    /**
     * The JS request id and channel id of the push-to-talk request the phone app's page made last. The page runs in the
     * engine's web apps, so it made none: null.
     */
    public android.util.Pair<String, String> getCurrentPttRequest() {
        return null;
    }

    /** Hands a push-to-talk channel event to the phone app's page; no page here, so to the log. */
    public void sendPttEvent(int type, String channelId, int event, long timeMillis, String userId, String userName) {
        LogHelper.info("ZmPhoneApp", "sendPttEvent => no page, type:" + type + " event:" + event);
    }

    /** Answers the phone app's page's push-to-talk request; no page here, so to the log. */
    public void sendPttResult(String reqId, String channelId, String errorTip, int result) {
        LogHelper.info("ZmPhoneApp", "sendPttResult => no page, result:" + result);
    }
}
