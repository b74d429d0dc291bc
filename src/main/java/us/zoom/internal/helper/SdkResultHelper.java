package us.zoom.internal.helper;

import us.zoom.sdk.MobileRTCSDKError;

/**
 * Turns the native layer's result codes into MobileRTCSDKError. The native layer reports a result
 * by the error's ordinal; a code past the last one is an other error.
 */
public class SdkResultHelper {

    public static boolean isSuccess(int result) {
        return result == MobileRTCSDKError.SDKERR_SUCCESS.ordinal();
    }

    public static MobileRTCSDKError toSdkError(int result) {
        MobileRTCSDKError[] values = MobileRTCSDKError.values();
        if (result >= 0 && result < values.length) {
            return values[result];
        }
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    public static MobileRTCSDKError toMobileRTCSDKError(int result) {
        return toSdkError(result);
    }

    public static MobileRTCSDKError toSDKError(int result) {
        return toSdkError(result);
    }
}
