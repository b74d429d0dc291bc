/*
 * Starts and stops raw archiving through ZoomMeetingSDKArchivingHelper, logging any non-success
 * int result under TAG before SdkResultHelper converts it to MobileRTCSDKError.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKArchivingHelper;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.MobileRTCSDKError;

public class RawArchivingControllerImpl implements InMeetingRawArchivingController {

    /**
     * Log tag shared by both methods; a failing start with result 5 logs "startRawArchiving error:
     * 5".
     */
    private static final String TAG = "IMeetingRawArchivingController";

    @Override
    public MobileRTCSDKError startRawArchiving() {

        int result = ZoomMeetingSDKArchivingHelper.startRawArchiving();
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "startRawArchiving error: " + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError stopRawArchiving() {

        int result = ZoomMeetingSDKArchivingHelper.stopRawArchiving();
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "stopRawArchiving error: " + result);
        }
        return SdkResultHelper.toSdkError(result);
    }
}
