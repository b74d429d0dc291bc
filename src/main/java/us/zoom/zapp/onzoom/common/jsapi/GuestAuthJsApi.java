/*
 * Stores a guest access token and its expiry time from the web page with the main service, then
 * confirms with returnCode 0. The response is built before any parameter is read. It therefore
 * reports success even when params are null, the expiry cannot be parsed or the service is
 * missing.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class GuestAuthJsApi implements JsApi {

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        String callId = callObject.optString("jsCallId");

        JsResponse response = JsResponses.ResponseBuilder.create()
                .put("jsCallId", callId)
                .put("returnCode", 0)
                .build();

        if (params != null) {
            // optString yields an empty string for absent keys, so a missing token is passed on as
            // "" rather than null.
            String guestAccessToken = params.optString("guestAccessToken");
            String tokenExpiredTime = params.optString("tokenExpiredTime");
            // Stays 0 if parsing fails. For example, "abc" or an empty string throws
            // NumberFormatException, which is reported, and the token is still stashed with expiry
            // 0.
            long expiredTime = 0;
            try {
                expiredTime = Long.valueOf(tokenExpiredTime);
            } catch (NumberFormatException e) {
                ErrorReporter.reportThrowable(e);
            }
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.sinkZEStashGuestAuthenticationInfo(guestAccessToken, expiredTime);
            }
        }

        return response;
    }

    @Override
    public void emitEvent(String event, JSONObject data) {
    }

    @Override
    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getLiveData() {
        return new LiveDataCompat<>();
    }
}
