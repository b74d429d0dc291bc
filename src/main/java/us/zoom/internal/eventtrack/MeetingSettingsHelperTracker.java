package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.MeetingSettingsHelperImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each meeting settings call after it has been applied.
public class MeetingSettingsHelperTracker extends MeetingSettingsHelperImpl {

    private static final String serviceName = "MeetingSettingsHelper";

    @Override
    public void setHideNoVideoUsersEnabled(boolean enabled) {
        super.setHideNoVideoUsersEnabled(enabled);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setHideNoVideoUsersEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }

    @Override
    public void setNoVideoTileOnShareScreenEnabled(boolean enabled) {
        super.setNoVideoTileOnShareScreenEnabled(enabled);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setNoVideoTileOnShareScreenEnabled", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
    }
}
