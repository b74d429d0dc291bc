/*
 * Publishes the url field of emitted events keyed by event name. Calls with params are
 * acknowledged with jsCallId and returnCode 0; calls with null params get an empty response.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class UrlJsApi implements JsApi {

    private final LiveDataCompat<KeyedChangeListener.KeyedValue<String>> liveData = new LiveDataCompat<>();


    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        if (params == null) {
            return JsResponses.ResponseBuilder.create().build();
        }
        String callId = callObject.optString("jsCallId");

        return JsResponses.ResponseBuilder.create()
                .put("jsCallId", callId)
                .put("returnCode", 0)
                .build();

    }

    @Override
    public void emitEvent(String event, JSONObject data) {
        if (data != null) {
            // An absent url key yields "" so observers always receive a non-null string, while
            // events with null data publish nothing.
            String url = data.optString( "url", "");
            KeyedChangeListener.KeyedValue<String> keyedValue = new KeyedChangeListener.KeyedValue<>(event, url);
            liveData.setValue(keyedValue);
        }
    }

    @Override
    public LiveDataCompat<KeyedChangeListener.KeyedValue<String>> getLiveData() {
        return liveData;
    }
}
