/*
 * Wraps a LoginCustomizedJsApi. Calls are answered by the wrapped instance. Emitted events are
 * parsed with its parseLoginInfo, paired with a closevc integer into a LoginResult, and published
 * on this class's own live data, keyed by the event name. Nothing here feeds the wrapped
 * instance's live data.
 */
package us.zoom.zapp.onzoom.common.jsapi;

import org.json.JSONObject;

import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.JsApi;

public class CloseVcLoginJsApi implements JsApi {

    private final LiveDataCompat<KeyedChangeListener.KeyedValue<LoginResult>> liveData = new LiveDataCompat<>();

    private final LoginCustomizedJsApi loginJsApi = new LoginCustomizedJsApi();

    @Override
    public void emitEvent(String event, JSONObject data) {
        if (data != null) {
            // optInt gives 0 when closevc is absent or not numeric.
            int closeVc =  data.optInt("closevc");
            ZmLoginCustomiedModel.LoginCustomizedInfo info = loginJsApi.parseLoginInfo(data);
            KeyedChangeListener.KeyedValue<LoginResult> keyedValue = new KeyedChangeListener.KeyedValue<>(event, new LoginResult(info, closeVc));
            // Null data publishes nothing, so observers keep the previous value.
            liveData.setValue(keyedValue);
        }
    }

    @Override
    public JsResponse invokeJsApi(JSONObject callObject, JSONObject params) {
        return loginJsApi.invokeJsApi(callObject, params);
    }

    @Override
    public LiveDataCompat<KeyedChangeListener.KeyedValue<LoginResult>> getLiveData() {
        return liveData;
    }

    /**
     * Immutable pair that only emitEvent creates, because the constructor is private.
     */
    public static class LoginResult {

        private final int closeVc;


        private final ZmLoginCustomiedModel.LoginCustomizedInfo loginInfo;

        private LoginResult(ZmLoginCustomiedModel.LoginCustomizedInfo loginInfo, int closeVc) {
            this.loginInfo = loginInfo;
            this.closeVc = closeVc;
        }

        public int getCloseVc() {
            return closeVc;
        }

        public ZmLoginCustomiedModel.LoginCustomizedInfo getLoginInfo() {
            return loginInfo;
        }
    }
}
