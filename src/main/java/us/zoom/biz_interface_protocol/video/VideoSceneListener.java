package us.zoom.biz_interface_protocol.video;

/**
 * Listener that VideoScene.setSceneListener takes: hears how a request to start or stop the local
 * user's video turned out.
 */
public interface VideoSceneListener {
    /** Video may not be sent; reason is the meeting's disable-send-video reason. */
    void onSendVideoDisabled(int reason);

    void onCameraStartFailed();

    void onVideoStarted();

    void onVideoStopped();

    /** The video button took the user out of companion mode. */
    void onCompanionModeLeft();
}
