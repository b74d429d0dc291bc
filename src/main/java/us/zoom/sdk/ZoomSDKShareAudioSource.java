package us.zoom.sdk;

/**
 * The app's own audio for a share. Told when it may start sending through the sender, and when it
 * must stop.
 */
public interface ZoomSDKShareAudioSource {

    void onStartSendAudio(ZoomSDKShareAudioSender sender);

    void onStopSendAudio();
}
