/*
 * Logs approve, decline and the sender lookup on the approval query handler to the SDK bridge
 * helper once the superclass has run. The two actions record their error ordinal, and the getter
 * records only the call.
 */
package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.ApproveQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ZoomSDKApproveQueryHandler extends ApproveQueryHandlerImpl {

    /**
     * The label matches the class name but is a literal, so renaming the class leaves the logged
     * label unchanged.
     */
    private static final String handlerName = "ZoomSDKApproveQueryHandler";

    @Override
    public MobileRTCSDKError approve() {
        MobileRTCSDKError error = super.approve();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(handlerName, "approve", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError error = super.decline();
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
