package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSmartSummaryHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * A user's request that the host start the smart summary; the host approves or declines it. An
 * approval that the engine accepts marks the summary as started by this user.
 */
public class StartRequest {
    private final String requestId;
    private final long requesterId;

    public StartRequest(String requestId, long requesterId) {
        this.requestId = requestId;
        this.requesterId = requesterId;
    }

    public long getRequesterId() {
        return requesterId;
    }

    public MobileRTCSDKError approve() {
        int ret = ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartRequest(requestId, requesterId, true);
        if (SdkResultHelper.isSuccess(ret)) {
            new SummaryCallback().onStartedByMyself();
        }
        return SdkResultHelper.toSdkError(ret);
    }

    public MobileRTCSDKError decline() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKSmartSummaryHelper.getInstance().handleStartRequest(requestId, requesterId, false));
    }
}
