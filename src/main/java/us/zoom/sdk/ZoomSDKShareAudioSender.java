package us.zoom.sdk;

/**
 * Handed to the app's share audio source when it may start sending.
 */
public interface ZoomSDKShareAudioSender {
}
