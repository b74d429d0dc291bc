package us.zoom.sdk;

/**
 * Results of the raw data calls.
 */
public enum MobileRTCRawDataError {

    MobileRTCRawData_Success,
    MobileRTCRawData_Uninitialized,
    MobileRTCRawData_WrongUsage,
    MobileRTCRawData_Invalid_Param
}
