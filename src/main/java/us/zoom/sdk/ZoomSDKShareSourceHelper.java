package us.zoom.sdk;

/**
 * Lets the app share its own frames in place of the screen. Handed out by
 * ZoomSDK.getShareSourceHelper().
 */
public interface ZoomSDKShareSourceHelper {

    /**
     * Sets the source that is asked for frames when sharing starts. The audio source may be null.
     */
    MobileRTCRawDataError setExternalShareSource(ZoomSDKShareSource shareSource, ZoomSDKShareAudioSource shareAudioSource);
}
