package us.zoom.sdk;

/**
 * The app's own video share. Told when it may start sending frames through the sender, and when
 * it must stop.
 */
public interface ZoomSDKShareSource {

    void onStartSend(ZoomSDKShareSender sender);

    void onStopSend();
}
