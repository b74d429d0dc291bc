package us.zoom.sdk;

public enum SDKVideoPreferenceMode {

    ZoomVideoSDKVideoPreferenceMode_Balance,
    ZoomVideoSDKVideoPreferenceMode_Sharpness,
    ZoomVideoSDKVideoPreferenceMode_Smoothness
}
