package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ProxySettingHandlerBase;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each answer the app gives to a proxy's request for credentials.
public class ProxySettingHandlerTracker extends ProxySettingHandlerBase {

    private static final String serviceName = "ProxySettingHandler";

    @Override
    public void input(String userName, String password) {
        super.input(userName, password);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "input", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    @Override
    public void cancel() {
        super.cancel();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "cancel", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }
}
