/*
 * Turns each emitted event into a bare signal: observers learn only the event name, keyed for
 * KeyedChangeListener filtering, and any payload is dropped. Calls get an empty response with no
 * jsCallId.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class EventTriggerJsApi implements JsApi {


    private final LiveDataCompat<KeyedChangeListener.KeyedValue<Object>> liveData = new LiveDataCompat<>();


    @Override
    public void emitEvent(String event, JSONObject data) {
        // A fresh Object each time gives each event its own payload instance, even when event
        // names repeat; data is never read, so null data is fine.
        KeyedChangeListener.KeyedValue<Object> keyedValue = new KeyedChangeListener.KeyedValue<>(event, new Object());
        liveData.setValue(keyedValue);
    }

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        return JsResponses.ResponseBuilder.create().build();
    }

    @Override
    public LiveDataCompat<KeyedChangeListener.KeyedValue<Object>> getLiveData() {
        return liveData;
    }
}
