package us.zoom.internal.jni.bean;

import us.zoom.sdk.SDKPollingStatus;

/**
 * The native layer's polling status codes and their SDK statuses.
 */
public final class NativePollingInfo {
    public static final int STATUS_INITIAL = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_ENDED = 2;
    public static final int STATUS_SHARE_RESULT = 3;

    private NativePollingInfo() {
    }

    /** The SDK status of a native code; an unknown code is the initial status. */
    public static SDKPollingStatus convertStatus(int status) {
        switch (status) {
            case STATUS_STARTED:
                return SDKPollingStatus.SDKPollingStatus_Started;
            case STATUS_ENDED:
                return SDKPollingStatus.SDKPollingStatus_Ended;
            case STATUS_SHARE_RESULT:
                return SDKPollingStatus.SDKPollingStatus_ShareResult;
            default:
                return SDKPollingStatus.SDKPollingStatus_Initial;
        }
    }
}
