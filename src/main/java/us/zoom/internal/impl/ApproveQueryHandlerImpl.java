package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Answers a user's request that the host start the AI Companion query. The requester's id comes
 * as text from the engine; one that isn't a number reads as 0.
 */
public class ApproveQueryHandlerImpl {
    private String requesterId;
    private long privilegeChange;

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public void setPrivilegeChange(long privilegeChange) {
        this.privilegeChange = privilegeChange;
    }

    public long getSenderUserID() {
        return parseUserId(requesterId);
    }

    public MobileRTCSDKError approve() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().handleStartQueryRequest(requesterId, privilegeChange, true));
    }

    public MobileRTCSDKError decline() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().handleStartQueryRequest(requesterId, privilegeChange, false));
    }

    static long parseUserId(String userId) {
        try {
            return userId == null ? 0 : Long.parseLong(userId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
