package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.RawArchivingControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Wraps the raw archiving controller so each call is recorded with its result after the real
 * implementation runs; the result is returned unchanged.
 */
public class RawArchivingEventTrack extends RawArchivingControllerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "InMeetingRawArchivingController";

    @Override
    public MobileRTCSDKError startRawArchiving() {
        MobileRTCSDKError ret = super.startRawArchiving();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "startRawArchiving", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopRawArchiving() {
        MobileRTCSDKError ret = super.stopRawArchiving();
        ZoomMeetingSDKBridgeHelper.getInstance().recordResult(TAG, "stopRawArchiving", ret.ordinal());
        return ret;
    }
}
