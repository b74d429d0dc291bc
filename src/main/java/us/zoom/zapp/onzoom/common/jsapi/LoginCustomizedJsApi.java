/*
 * Carries custom login details from the web page to native observers. Emitted events are parsed
 * into an enabled LoginCustomizedInfo holding an email and an encryption value, then published
 * keyed by event name. Invoked calls only get an acknowledgement. CloseVcLoginJsApi reuses both
 * invokeJsApi and parseLoginInfo.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.JsApi;
import us.zoom.zapp.onzoom.common.JsResponses;

public class LoginCustomizedJsApi implements JsApi {

    private final LiveDataCompat<KeyedChangeListener.KeyedValue<ZmLoginCustomiedModel.LoginCustomizedInfo>> liveData = new LiveDataCompat<>();

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        // With null params the reply is empty, carrying neither jsCallId nor returnCode.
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
            // Null data is skipped, so parseLoginInfo always receives a non-null object here.
            KeyedChangeListener.KeyedValue<ZmLoginCustomiedModel.LoginCustomizedInfo> keyedValue = new KeyedChangeListener.KeyedValue<>(event, parseLoginInfo(data));
            liveData.setValue(keyedValue);
        }
    }

    /**
     * Always marks the info enabled. Missing email or encryption keys become empty strings through
     * optString, never null. Callers must pass non-null data, as both emitEvent and
     * CloseVcLoginJsApi check before calling.
     */
    public ZmLoginCustomiedModel.LoginCustomizedInfo parseLoginInfo(JSONObject data) {
        String email;
        String encryption;
        email = data.optString("email");
        encryption = data.optString("encryption");
        ZmLoginCustomiedModel.LoginCustomizedInfo loginCustomizedInfo = new ZmLoginCustomiedModel.LoginCustomizedInfo();
        loginCustomizedInfo.setEnabled(true);
        loginCustomizedInfo.setEmail(email);
        loginCustomizedInfo.setEncryption(encryption);
        return loginCustomizedInfo;
    }

    @Override
    public LiveDataCompat<KeyedChangeListener.KeyedValue<ZmLoginCustomiedModel.LoginCustomizedInfo>> getLiveData() {
        return liveData;
    }
}
