/*
 * Stand-in for the native client engine's annotation helper (JNI; the engine can't be had). A
 * sender supports annotation when it is a user of the conference that ZoomMeetingSDKMeetingHelper
 * runs on this device.
 */
package us.zoom.internal.jni.helper;

import us.zoom.sdk.MobileRTCSDKError;

public class ZoomMeetingSDKAnnotationHelper {

    private static final ZoomMeetingSDKAnnotationHelper instance = new ZoomMeetingSDKAnnotationHelper();

    public static ZoomMeetingSDKAnnotationHelper getInstance() {
        return instance;
    }

    /** Writes the answer into result[0]; the return value is the error code. */
    public int isSenderSupportAnnotation(boolean[] result, long userId) {
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE.ordinal();
        }
        if (ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER.ordinal();
        }
        result[0] = true;
        return MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }
}
