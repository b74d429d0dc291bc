/*
 * Holds the outcome of a meeting transfer and, when that transfer succeeded, lets the caller leave
 * companion mode to join the meeting. setTransferResult must be called first: until then
 * transferSuccess is false and leaveCompanionToJoinMeeting reports wrong usage.
 */
package us.zoom.internal.impl;

import unnamed.BundleFactory;

import us.zoom.core.helper.LogHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.sdk.ITransferMeetingHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;
import us.zoom.sdk.ZoomSDK;

public class TransferMeetingHandlerImpl implements ITransferMeetingHandler {
    private static final String TAG = "TransferMeetingHandlerImpl";
    private TransferMeetingMode transferMode;
    private boolean transferSuccess;

    public void setTransferResult(boolean transferSuccess, TransferMeetingMode mode) {
        this.transferSuccess = transferSuccess;
        this.transferMode = mode;
    }

    @Override
    public TransferMeetingMode getTransferMeetingMode() {
        return this.transferMode;
    }

    @Override
    public boolean isTransferMeetingSuccess() {
        return this.transferSuccess;
    }

    @Override
    public MobileRTCSDKError leaveCompanionToJoinMeeting() {
        // Checks run in order: failed transfer, then the local user's companion status in TRANSFER
        // mode, then feature support. The first failure is returned without calling the native
        // helper.
        if (!this.transferSuccess) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (transferMode == TransferMeetingMode.TransferMeetingMode_TRANSFER) {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService == null) {
                return MobileRTCSDKError.SDKERR_SERVICE_FAILED;
            }
            InMeetingUserInfo myInfo = inMeetingService.getMyUserInfo();
            // If the local user info is unavailable the check passes; only a known non-companion
            // user is rejected.
            if (myInfo != null && !myInfo.isCompanionModeUser()) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            }
        }
        if (!ZoomMeetingSDKMeetingHelper.getInstance().isLeaveCompanionToJoinMeetingSupported()) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }
        ZoomMeetingSDKMeetingHelper.getInstance().leaveCompanionToJoinMeeting();
        // The leave call returns nothing, so its outcome is read from the helper's last error,
        // logged, and mapped to an SDK error.
        int ret = ZoomMeetingSDKLastErrorHelper.getInstance().getLastError();
        LogHelper.log("TransferMeetingHandlerImpl", BundleFactory.concat(ret, "leaveCompanionToJoinMeeting error: "));
        return SdkResultHelper.toSdkError(ret);
    }
}
