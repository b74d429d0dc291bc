package us.zoom.sdk;

public interface ZoomSDKApproveEnableQueryHandler {

    MobileRTCSDKError continueApprove();

    long getSenderUserID();
}
