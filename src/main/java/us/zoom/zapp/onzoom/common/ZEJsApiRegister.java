package us.zoom.zapp.onzoom.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import us.zoom.libtools.lifecycle.LiveDataCompat;
import us.zoom.zapp.onzoom.common.jsapi.ClientIdsJsApi;
import us.zoom.zapp.onzoom.common.jsapi.CloseVcLoginJsApi;
import us.zoom.zapp.onzoom.common.jsapi.EventTriggerJsApi;
import us.zoom.zapp.onzoom.common.jsapi.GuestAuthJsApi;
import us.zoom.zapp.onzoom.common.jsapi.GuestTokenJoinJsApi;
import us.zoom.zapp.onzoom.common.jsapi.JoinFromTrayJsApi;
import us.zoom.zapp.onzoom.common.jsapi.KeyedChangeListener;
import us.zoom.zapp.onzoom.common.jsapi.LoginCustomizedJsApi;
import us.zoom.zapp.onzoom.common.jsapi.OpenUrlJsApi;
import us.zoom.zapp.onzoom.common.jsapi.RawJsonJsApi;
import us.zoom.zapp.onzoom.common.jsapi.UrlJsApi;

/**
 * The script functions the events pages call on native, each under the functionName a page posts,
 * with the JsApi that answers it and its bit in the clientActionOptions the pages are told.
 */
public enum ZEJsApiRegister {
    CLOSE_WINDOW("closeWindow", new EventTriggerJsApi()),
    CALL_NATIVE_RELOAD_URL("callNativeReloadUrl", new UrlJsApi()),
    JUMP_TO_SIGN_IN("jumpToClientSignIn", new LoginCustomizedJsApi()),
    JUMP_TO_SIGN_IN_MULT_PARAMS("jumpToClientSignInMultParams", new CloseVcLoginJsApi()),
    CALL_NATIVE_JOIN_ZE_MEETING("callNativeJoinZeMeeting", new JoinFromTrayJsApi()),
    // Joins as callNativeJoinZeMeeting does and tells the page's observers its "closevc" (0 keeps
    // the page open).
    CALL_NATIVE_JOIN_ZE_MEETING_MULT_PARAMS("callNativeJoinZeMeetingMultParams", new JoinFromTrayJsApi() {
        private final LiveDataCompat<KeyedChangeListener.KeyedValue<Integer>> liveData = new LiveDataCompat<>();

        @Override
        public void emitEvent(String event, JSONObject data) {
            if (data != null) {
                liveData.setValue(new KeyedChangeListener.KeyedValue<>(event, data.optInt("closevc")));
            }
        }

        @Override
        public LiveDataCompat<KeyedChangeListener.KeyedValue<Integer>> getLiveData() {
            return liveData;
        }
    }),
    SET_HYBRID_HEADER("setHybridHeader", new RawJsonJsApi()),
    OPEN_URL("openUrl", new OpenUrlJsApi()),
    GET_DEVICE_INFO("getDeviceInfo", new ClientIdsJsApi()),
    STASH_GUEST_AUTHENTICATION_INFO("stashGuestAuthenticationInfo", new GuestAuthJsApi()),
    JUMP_TO_CLIENT_JOIN_WITH_AUTHENTICATION_INFO("jumpToClientJoinWithAuthenticationInfo", new GuestTokenJoinJsApi());

    @NonNull
    private final String functionName;
    @NonNull
    private final JsApi jsApi;

    ZEJsApiRegister(@NonNull String functionName, @NonNull JsApi jsApi) {
        this.functionName = functionName;
        this.jsApi = jsApi;
    }

    @NonNull
    public JsApi getJsApi() {
        return jsApi;
    }

    public int getId() {
        return 1 << ordinal();
    }

    /**
     * The entry for a function name, or null when native does not answer that function.
     */
    @Nullable
    public static ZEJsApiRegister getRegister(@Nullable String functionName) {
        for (ZEJsApiRegister register : values()) {
            if (register.functionName.equals(functionName)) {
                return register;
            }
        }
        return null;
    }

    /**
     * The ids of all the functions, one bit each.
     */
    public static int getAllIds() {
        int ids = 0;
        for (ZEJsApiRegister register : values()) {
            ids |= register.getId();
        }
        return ids;
    }
}
