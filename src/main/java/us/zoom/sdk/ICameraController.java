package us.zoom.sdk;

public interface ICameraController {

    boolean canControlCamera();

    long getUserId();

    MobileRTCSDKError giveUpControlRemoteCamera();

    MobileRTCSDKError requestControlRemoteCamera();

    MobileRTCSDKError turnDown(int level);

    MobileRTCSDKError turnLeft(int level);

    MobileRTCSDKError turnRight(int level);

    MobileRTCSDKError turnUp(int level);

    MobileRTCSDKError zoomIn(int level);

    MobileRTCSDKError zoomOut(int level);
}
