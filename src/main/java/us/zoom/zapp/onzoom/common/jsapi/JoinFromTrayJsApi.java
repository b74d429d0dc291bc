/*
 * Passes a url value from the web page to the main service's join-from-icon-tray call. Every call
 * is answered with jsCallId and returnCode 0. The reply is built first and returned unchanged,
 * whether or not the url is absent or the service is unavailable.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class JoinFromTrayJsApi implements JsApi {

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        String callId = callObject.optString("jsCallId");
        JsResponse response = JsResponses.ResponseBuilder.create()
                .put("jsCallId", callId)
                .put("returnCode", 0)
                .build();

        if (params != null) {
            String urlScheme = params.optString("url");

            // optString gives "" for a missing key, so this check skips both missing and empty
            // urls.
            if (!StringUtils.isEmptyOrNull(urlScheme)) {
                IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
                if (mainService != null) {
                    mainService.sinkJoinZEFromIconTrayWithUrl(urlScheme);
                }
            }
        }

        return response;
    }

    @Override
    public void emitEvent(String event, JSONObject data) {
    }

    @Override
    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getLiveData() {
        // Returns fresh live data each time; this API publishes nothing.
        return new LiveDataCompat<>();
    }
}
