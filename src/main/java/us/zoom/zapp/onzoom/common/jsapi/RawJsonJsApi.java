/*
 * Forwards emitted events unchanged: the raw JSON payload is published keyed by event name, and
 * observers parse it themselves. Calls get an empty response without jsCallId or returnCode.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class RawJsonJsApi implements JsApi {

    private final LiveDataCompat<KeyedChangeListener.KeyedValue<JSONObject>> liveData = new LiveDataCompat<>();

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        return JsResponses.ResponseBuilder.create().build();
    }

    @Override
    public void emitEvent(String eventName, JSONObject data) {
        // There is no null check, unlike the other emitters, so a null payload is published too.
        KeyedChangeListener.KeyedValue<JSONObject> keyedValue = new KeyedChangeListener.KeyedValue<>(eventName, data);
        liveData.setValue(keyedValue);
    }

    @Override
    public LiveDataCompat<KeyedChangeListener.KeyedValue<JSONObject>> getLiveData() {
        return liveData;
    }
}
