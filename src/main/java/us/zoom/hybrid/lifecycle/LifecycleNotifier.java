/*
 * Builds lifecycle notifications for the JavaScript side of a hybrid page. Each of the four
 * callbacks passes a fixed notification name to buildNotification. That method puts the name into
 * a JSON envelope with an empty jsCallId, a result object holding the name and returnCode 0. It
 * wraps the JSON text through Native2Js.INSTANCE.wrapNativeCall and returns it in a JsResponse.
 */
package us.zoom.hybrid.lifecycle;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.utils.ErrorReporter;

/**
 * Lifecycle events generator
 */
public final class LifecycleNotifier implements LifecycleEvents {

    /**
     * If building the JSON throws, the error is reported and the builder is still built, just
     * without the data being set.
     */
    private JsResponse buildNotification(String notification) {
        JsResponse.JsResponseBuilder builder = new JsResponse.JsResponseBuilder();
        JSONObject resp = new JSONObject();
        try {
            resp.put("jsCallId", "");
            JSONObject json2 = new JSONObject();
            json2.put("notification", notification);
            resp.put("result", json2);
            resp.put("returnCode", 0);
            // The whole envelope is serialized to a string before wrapping, so the result object
            // is nested JSON inside the wrapped call.
            builder.setData(Native2Js.INSTANCE.wrapNativeCall(resp.toString()));
        } catch (JSONException e) {
            ErrorReporter.reportThrowable(e);
        }
        return builder.build();
    }

    @Override
    public JsResponse onPageEnterForeground() {
        return buildNotification("ZoomUINotif_OnPageEnterForeground");
    }

    @Override
    public JsResponse onAppEnterBackground() {
        return buildNotification("ZoomUINotif_OnAppEnterBackground");
    }

    @Override
    public JsResponse onAppEnterForeground() {
        return buildNotification("ZoomUINotif_OnAppEnterForeground");
    }

    @Override
    public JsResponse onPageEnterBackground() {
        return buildNotification("ZoomUINotif_OnPageEnterBackground");
    }
}
