package us.zoom.internal.helper;

import us.zoom.core.helper.LogHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Turns the native layer's result codes into MobileRTCSDKError. The native layer reports a result
 * by the error's ordinal; a code past the last one is an other error.
 */
public class SdkResultHelper {
    private static final String TAG = "SdkResultHelper";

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

    /** The same error, with a failure logged under the API that returned it. */
    public static MobileRTCSDKError toSdkError(int result, String apiName) {
        MobileRTCSDKError error = toSdkError(result);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            LogHelper.error(TAG, apiName + " failed: " + error);
        }
        return error;
    }

    /** For a native call that only succeeds or fails: a failure is an other error, logged under the API. */
    public static MobileRTCSDKError toSDKError(boolean success, String apiName) {
        return toSdkError(success ? MobileRTCSDKError.SDKERR_SUCCESS.ordinal() : MobileRTCSDKError.SDKERR_OTHER_ERROR.ordinal(), apiName);
    }
}
