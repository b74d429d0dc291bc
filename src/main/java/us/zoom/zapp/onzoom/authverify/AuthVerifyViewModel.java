/*
 * Handles JSON messages that arrive from the web page through the JS bridge and turns them into
 * LiveData events for the hosting UI. Each message names a function in "functionName" and carries
 * its arguments in "params". Sign-in and page-change requests become signInEvent and
 * pageNodeEvent. A join request fires joinEvent and hands its reply to GuestTokenJoinJsApi. Every
 * other message, including unknown names, gets a reply that echoes jsCallId with returnCode 0.
 */
package us.zoom.zapp.onzoom.authverify;

import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.bridge.ServiceBridge;
import us.zoom.hybrid.safeweb.data.JsResponse;
import us.zoom.hybrid.safeweb.jsbridge.Native2Js;
import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.module.api.IMainService;
import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.JsApiHandler;
import us.zoom.zapp.onzoom.common.jsapi.GuestTokenJoinJsApi;

public final class AuthVerifyViewModel extends ViewModel implements JsApiHandler {
    private static final String TAG = "HandleEventsImpl";
    private final LiveDataCompat<Object> joinEvent = new LiveDataCompat<>();
    private final LiveDataCompat<String> pageNodeEvent = new LiveDataCompat<>();
    private final LiveDataCompat<ZmLoginCustomiedModel.LoginCustomizedInfo> signInEvent = new LiveDataCompat<>();

    private void handleGotoPage(JSONObject jSONObject) {
        // optJSONObject returns null when "params" is missing or is not an object, so such a
        // message emits no event.
        if (jSONObject == null) {
            return;
        }
        // A missing "pageNode" key yields an empty string from optString, which is still posted.
        this.pageNodeEvent.setValue(jSONObject.optString("pageNode"));
    }

    /**
     * Copies "email" and "encryption" into a new LoginCustomizedInfo; missing keys become empty
     * strings through optString.
     */
    private void handleSignIn(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        String strOptString = jSONObject.optString("email");
        String strOptString2 = jSONObject.optString("encryption");
        ZmLoginCustomiedModel.LoginCustomizedInfo loginCustomizedInfo = new ZmLoginCustomiedModel.LoginCustomizedInfo();
        loginCustomizedInfo.setEmail(strOptString);
        loginCustomizedInfo.setEncryption(strOptString2);
        this.signInEvent.setValue(loginCustomizedInfo);
    }

    @Override // us.zoom.zapp.onzoom.common.JsApiHandler
    public JsResponse handleJsMessage(String str) {
        JsResponse.JsResponseBuilder jsResponseBuilder = new JsResponse.JsResponseBuilder();
        try {
            JSONObject jSONObject = new JSONObject(str);
            String strOptString = jSONObject.optString("functionName");
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("params");
            if ("jumpToClientSignIn".equals(strOptString)) {
                handleSignIn(jSONObjectOptJSONObject);
            } else if ("gotoWebCurrentPage".equals(strOptString)) {
                handleGotoPage(jSONObjectOptJSONObject);
            } else if ("jumpToClientJoinWithAuthenticationInfo".equals(strOptString)) {
                // The join event fires before the join API runs, and the method returns that API's
                // response instead of building the generic reply below.
                this.joinEvent.setValue(new Object());
                return new GuestTokenJoinJsApi().invokeJsApi(jSONObject, jSONObjectOptJSONObject);
            }
            // Sign-in, page-change, getDeviceInfo and unrecognized names all reach this point and
            // receive the same reply shape.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("jsCallId", jSONObject.optString("jsCallId"));
            if ("getDeviceInfo".equals(strOptString)) {
                IMainService iMainService = ServiceBridge.getInstance().getService(IMainService.class);
                // With IMainService unavailable, both device ids are sent as empty strings rather
                // than being omitted.
                jSONObject2.put("ZM-CID", iMainService == null ? "" : iMainService.getCid());
                jSONObject2.put("ZM-DID", iMainService == null ? "" : iMainService.getDid());
            }
            jSONObject2.put("returnCode", 0);
            jsResponseBuilder.setData(Native2Js.INSTANCE.wrapNativeCall(jSONObject2.toString()));
        } catch (JSONException e) {
            // On malformed JSON the error is reported and the builder is returned with no data
            // set.
            ErrorReporter.reportIllegalThreadState(e.toString());
        }
        return jsResponseBuilder.build();
    }

    public LiveDataCompat<Object> getJoinEvent() {
        return this.joinEvent;
    }

    public LiveDataCompat<String> getPageNodeEvent() {
        return this.pageNodeEvent;
    }

    public LiveDataCompat<ZmLoginCustomiedModel.LoginCustomizedInfo> getSignInEvent() {
        return this.signInEvent;
    }
}
