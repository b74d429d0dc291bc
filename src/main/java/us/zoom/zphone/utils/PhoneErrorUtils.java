package us.zoom.zphone.utils;

/**
 * Error helpers of the phone module.
 */
public final class PhoneErrorUtils {

    private PhoneErrorUtils() {
    }

    /** Whether a failure of this error type has a code to show beside its message: any failure (type not 0). */
    public static boolean shouldShowErrorCode(int errorType) {
        return errorType != 0;
    }
}
