/*
 * Answers a web-page call with the client's two identifiers from the main service, which it looks
 * up through the service bridge. The reply echoes the caller's jsCallId with returnCode 0. Events
 * are ignored and no state is kept.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.module.api.IMainService;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class ClientIdsJsApi implements JsApi {

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        // The lookup may return null, in which case both id fields are sent as empty strings
        // instead of failing the call.
        IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);

        return JsResponses.ResponseBuilder.create()
                .put("jsCallId", callObject.optString("jsCallId"))
                .put("ZM-CID", mainService == null ? "" : mainService.getCid())
                .put("ZM-DID", mainService == null ? "" : mainService.getDid())
                .put("returnCode", 0)
                .build();
    }

    @Override
    public void emitEvent(String event, JSONObject data) {
    }

    @Override
    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getLiveData() {
        // Returns a new, unobserved LiveDataCompat on each call, because this API never emits
        // values.
        return new LiveDataCompat<>();
    }
}
