package us.zoom.sdk;

public interface ZoomSDKFileReceiver {

    MobileRTCSDKError cancelReceive();

    long getSenderUserId();

    ZoomSDKFileTransferInfo getTransferInfo();

    MobileRTCSDKError startReceive(String filePath);
}
