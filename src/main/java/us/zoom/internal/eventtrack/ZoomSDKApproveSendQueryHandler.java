/*
 * Logs approve, decline and the sender lookup on the send-approval query handler to the SDK bridge
 * helper once the superclass returns. The two actions record their error ordinal, and the getter
 * records only that it was called.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.ApproveSendQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomSDKApproveSendQueryHandler extends ApproveSendQueryHandlerImpl {

    private static final String handlerName = "ZoomSDKApproveSendQueryHandler";

    @Override
    public MobileRTCSDKError approve() {
        MobileRTCSDKError error = super.approve();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "approve", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError decline(boolean bUserBlock) {
        // The block flag reaches the superclass but not the log, so declines with and without
        // blocking are tracked under the same name.
        MobileRTCSDKError error = super.decline(bUserBlock);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "decline", error.ordinal());
        return error;
    }

    @Override
    public long getSenderUserID() {
        long userID = super.getSenderUserID();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), handlerName, "getSenderUserID");
        return userID;
    }

}
