/*
 * Default JsApi that handlers extend. handleRequest answers with a response that carries only the
 * call id taken from the request info, onEvent ignores every event, and createLiveData returns a
 * new, empty LiveDataCompat on each call.
 */
package us.zoom.unite.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;

public abstract class BaseJsApi implements JsApi {
    @Override
    public JsResponse handleRequest(JSONObject requestInfo, JSONObject param) {
        return JsResponseBuilder.Companion.create().withJsCallId(requestInfo).build();
    }

    @Override
    public void onEvent(String eventType, JSONObject param) {

    }

    @Override
    public <T> LiveDataCompat<FilteredObserver.TypedEvent<T>> createLiveData() {
        return new LiveDataCompat<>();
    }
}
