package us.zoom.internal.impl;

import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Answers a user's request for the privilege to send AI Companion questions; the privilege asked
 * for is passed back to the engine with the answer.
 */
public class ApproveSendQueryHandlerImpl {
    private String requesterId;
    private long privilegeChange;

    public void setRequesterId(String requesterId) {
        this.requesterId = requesterId;
    }

    public void setPrivilegeChange(long privilegeChange) {
        this.privilegeChange = privilegeChange;
    }

    public long getSenderUserID() {
        return ApproveQueryHandlerImpl.parseUserId(requesterId);
    }

    public MobileRTCSDKError approve() {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance()
                .handleSendQueryRequest(requesterId, privilegeChange, true, false));
    }

    public MobileRTCSDKError decline(boolean bUserBlock) {
        return SdkResultHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance()
                .handleSendQueryRequest(requesterId, privilegeChange, false, bUserBlock));
    }
}
