package us.zoom.sdk;

public interface ICameraControlRequestHandler {

    MobileRTCSDKError approve();

    MobileRTCSDKError decline();
}
