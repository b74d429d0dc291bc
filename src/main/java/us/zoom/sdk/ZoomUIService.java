package us.zoom.sdk;

/**
 * The layout of the meeting screen.
 */
public interface ZoomUIService {

    void switchToVideoWall();

    void switchToActiveSpeaker();

    MobileRTCSDKError enableHideSelfView(boolean enable);
}
