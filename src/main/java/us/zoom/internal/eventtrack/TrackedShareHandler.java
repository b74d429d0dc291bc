package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.IDirectShareViaMeetingIDOrPairingCodeHandler;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each answer the app gives to a direct share's request for a meeting number or pairing
// code, with its result's ordinal.
public class TrackedShareHandler implements IDirectShareViaMeetingIDOrPairingCodeHandler {

    private static final String serviceName = "IDirectShareViaMeetingIDOrPairingCodeHandler";

    private final IDirectShareViaMeetingIDOrPairingCodeHandler handler;

    public TrackedShareHandler(IDirectShareViaMeetingIDOrPairingCodeHandler handler) {
        this.handler = handler;
    }

    @Override
    public MobileRTCSDKError tryWithPairingCode(String pairingCode) {
        MobileRTCSDKError ret = handler.tryWithPairingCode(pairingCode);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "tryWithPairingCode", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError tryWithMeetingNumber(long meetingNumber) {
        MobileRTCSDKError ret = handler.tryWithMeetingNumber(meetingNumber);
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "tryWithMeetingNumber", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError cancel() {
        MobileRTCSDKError ret = handler.cancel();
        ZoomMeetingSDKBridgeHelper.getInstance().reportApiCall(serviceName, "cancel", ret.ordinal());
        return ret;
    }
}
