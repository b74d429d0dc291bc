package us.zoom.sdk;

public interface ZoomSDKFileSender {

    MobileRTCSDKError cancelSend();

    long getReceiverUserId();

    ZoomSDKFileTransferInfo getTransferInfo();
}
