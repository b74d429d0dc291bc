package us.zoom.sdk;

/**
 * Lets the app send its own video in place of the camera. Handed out by
 * ZoomSDK.getVideoSourceHelper().
 */
public interface ZoomSDKVideoSourceHelper {
}
