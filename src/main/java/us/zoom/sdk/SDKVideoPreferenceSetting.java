package us.zoom.sdk;

/**
 * Trades sharpness against frame rate for the video the meeting receives.
 */
public class SDKVideoPreferenceSetting {

    public SDKVideoPreferenceMode mode = SDKVideoPreferenceMode.ZoomVideoSDKVideoPreferenceMode_Balance;
}
