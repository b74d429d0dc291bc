/*
 * Starts a guest join through the main service using web-page parameters: an encryption value, an
 * optional guest access token and that token's expiry. The caller's jsCallId and returnCode 0 are
 * put in the reply before the parameters are read, so nothing that happens afterwards changes the
 * reply.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class GuestTokenJoinJsApi implements JsApi {

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        String callId = callObject.optString("jsCallId");

        JsResponse response = JsResponses.ResponseBuilder.create()
                .put("jsCallId", callId)
                .put("returnCode", 0)
                .build();

        if (params != null) {
            String guestAccessToken = params.optString("guestAccessToken");
            String encryption = params.optString("encryption");
            String tokenExpiredTime = params.optString("tokenExpiredTime");
            // Defaults to 0 when tokenExpiredTime is missing or not a whole number; for example,
            // "1.5" throws, and the exception is reported.
            long expiredTime = 0;
            try {
                expiredTime = Long.valueOf(tokenExpiredTime);
            } catch (NumberFormatException e) {
                ErrorReporter.reportThrowable(e);
            }
            IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
            if (mainService != null) {
                // Without a token, the join is requested with an empty token, zero expiry and the
                // last argument true. Otherwise the parsed expiry is sent with the last argument
                // false, so a present token with a bad expiry still joins with expiry 0.
                if (StringUtils.isEmptyOrNull(guestAccessToken)) {
                    mainService.sinkZEGuestAccessTokenJoin(encryption, "", 0, true);
                } else {
                    mainService.sinkZEGuestAccessTokenJoin(encryption, guestAccessToken, expiredTime, false);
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
        // New empty live data on each call, since nothing is emitted.
        return new LiveDataCompat<>();
    }
}
