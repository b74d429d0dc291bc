/*
 * Routes JavaScript bridge calls from a web view to native handlers looked up by function name.
 * handleJsCall parses the raw message, then dispatchJsCall finds the registered handler, runs it
 * and emits an event for the calling web view. The getJsApiLiveData overloads expose a handler's
 * live data so the UI can observe its results. The view model keeps no state of its own; every
 * handler comes from ZEJsApiRegister.
 */
package us.zoom.zapp.onzoom.common;

import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.data.JsResponse.JsResponseBuilder;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.zapp.onzoom.common.jsapi.KeyedChangeListener;

/**
 * 为 JS 提供支持的 Hybrid Api
 */
public class JsApiViewModel extends ViewModel implements JsBridgeHandler {

    /**
     * An unknown function name still gets an answer: a response whose data is an empty JSON object
     * wrapped by Native2Js.
     */
    private JsResponse dispatchJsCall(
            String webViewId,
            String functionName,
            JSONObject msg,
            JSONObject params
    ) {
        ZEJsApiRegister api = ZEJsApiRegister.getRegister(functionName);
        if (api == null) {
            return new JsResponseBuilder()
                    .setData(Native2Js.INSTANCE.wrapNativeCall(new JSONObject().toString()))
                    .build();
        }

        JsApi innerApi = api.getJsApi();
        JsResponse res = innerApi.invokeJsApi(msg, params);
        // The event goes out only after the invoke returns, carrying the web view id and the
        // call's params, which may be null when the message had no params object.
        innerApi.emitEvent(webViewId, params);

        return res;
    }

    @Override
    public JsResponse handleJsCall(String webViewId, String jsCallMsg) {
        JsResponseBuilder responseLog = new JsResponseBuilder();
        // Malformed JSON never reaches a handler; the exception text is reported and the caller
        // gets an empty response from a default builder.
        try {
            JSONObject msg = new JSONObject(jsCallMsg);
            String functionName = msg.optString("functionName");
            JSONObject params = msg.optJSONObject("params");
            return dispatchJsCall(webViewId, functionName, msg, params);

        } catch (JSONException e) {
            String error = e.toString();
            ErrorReporter.reportIllegalThreadState(error);
        }

        return responseLog.build();
    }

    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getJsApiLiveData(
            ZEJsApiRegister register,
            Class<T> valueClass
    ) {
        JsApi jsApi = register.getJsApi();
        return jsApi.getLiveData();
    }

    public <T> LiveDataCompat<KeyedChangeListener.KeyedValue<T>> getJsApiLiveData(
            ZEJsApiRegister register
    ) {
        JsApi jsApi = register.getJsApi();
        return jsApi.getLiveData();
    }

}
