/*
 * Stand-in for the engine's common apps service of one app instance (JNI; the engine can't be
 * had): it raises the apps' script events (an app opened or closed, its running context changed)
 * and sends app invitations. Without the engine nothing is sent.
 */
package us.zoom.zapp.jni.common;

import java.util.List;

import us.zoom.core.helper.LogHelper;

public class CommonZapp {

    private static final String TAG = "CommonZapp";

    /** The app's page shows again with a new running context (a cached page was reused). */
    public void triggerJsEventOnRunningContextChange(String appId) {
        LogHelper.info(TAG, "triggerJsEventOnRunningContextChange => no engine, appId:" + appId);
    }

    /** The app's page opened (open true) or closed in the web view. */
    public void triggerJsEventOpenCloseApp(String appId, String webViewId, boolean open) {
        LogHelper.info(TAG, "triggerJsEventOpenCloseApp => no engine, appId:" + appId + ", open:" + open);
    }

    /** Sends the app to contacts (by jid) as a chat invitation. */
    public void sendAppToBuddies(String appId, List<String> jids) {
        LogHelper.info(TAG, "sendAppToBuddies => no engine, appId:" + appId + ", count:" + jids.size());
    }

    /** Sends the app to a meeting participant (by user id), or to everyone. */
    public void sendAppInConf(String appId, long userId, boolean toEveryone) {
        LogHelper.info(TAG, "sendAppInConf => no engine, appId:" + appId + ", everyone:" + toEveryone);
    }
}
