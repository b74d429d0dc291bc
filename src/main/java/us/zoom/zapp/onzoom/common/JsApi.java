/*
 * Contract for one native handler that page JavaScript can call: it answers a call, exposes its
 * results as live data, and emits events.
 */
package us.zoom.zapp.onzoom.common;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.onzoom.common.jsapi.KeyedChangeListener;

public interface JsApi {

    JsResponse invokeJsApi(JSONObject msg, JSONObject params);

    <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getLiveData();

    void emitEvent(String event, JSONObject data);
}
