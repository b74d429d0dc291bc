package us.zoom.internal;

import us.zoom.sdk.MobileRTCRawDataError;

/**
 * Maps a native raw data result to MobileRTCRawDataError. Native results follow the enum's order.
 */
public class RawDataErrorMapper {

    public static MobileRTCRawDataError toRawDataError(int error) {
        MobileRTCRawDataError[] values = MobileRTCRawDataError.values();
        if (error >= 0 && error < values.length) {
            return values[error];
        }
        return MobileRTCRawDataError.MobileRTCRawData_WrongUsage;
    }
}
