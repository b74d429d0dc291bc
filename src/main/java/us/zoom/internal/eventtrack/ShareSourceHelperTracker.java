package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.rawdata.ShareSourceHelperImpl;
import us.zoom.sdk.MobileRTCRawDataError;
import us.zoom.sdk.ZoomSDKShareAudioSource;
import us.zoom.sdk.ZoomSDKShareSource;
import us.zoom.sdk.ZoomSDKShareSourceHelper;

// Reports each share source helper API call with its result's ordinal.
public class ShareSourceHelperTracker extends ShareSourceHelperImpl {

    private static final String serviceName = "ZoomSDKShareSourceHelper";

    public static ZoomSDKShareSourceHelper create() {
        return new ShareSourceHelperTracker();
    }

    @Override
    public MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource shareSource, ZoomSDKShareAudioSource shareAudioSource) {
        MobileRTCRawDataError ret = super.setExternalShareSource(shareSource, shareAudioSource);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "setExternalShareSource", ret.ordinal());
        return ret;
    }
}
