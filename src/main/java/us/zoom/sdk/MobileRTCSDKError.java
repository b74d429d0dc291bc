package us.zoom.sdk;

/**
 * Result of an SDK call. The engine reports these by ordinal, so the order is fixed.
 */
public enum MobileRTCSDKError {

    SDKERR_SUCCESS,
    SDKERR_WRONG_USAGE,
    SDKERR_INVALID_PARAMETER,
    SDKERR_NO_PERMISSION,
    SDKERR_OTHER_ERROR,
    SDKERR_SERVICE_FAILED,
    SDKERR_MEETING_DONT_SUPPORT_FEATURE,
    SDKERR_TOO_FREQUENT_CALL
}
