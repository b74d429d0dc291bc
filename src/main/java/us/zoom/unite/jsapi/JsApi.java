/*
 * Contract for a JavaScript bridge handler. handleRequest turns a request and its parameters into
 * a response, which may be null, onEvent receives pushed events, and createLiveData supplies a
 * stream of typed events.
 */
package us.zoom.unite.jsapi;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;

public interface JsApi {
    @Nullable
    JsResponse handleRequest(JSONObject requestInfo, JSONObject param);

    void onEvent(String eventType, JSONObject param);

    <T> LiveDataCompat<FilteredObserver.TypedEvent<T>> createLiveData();
}
