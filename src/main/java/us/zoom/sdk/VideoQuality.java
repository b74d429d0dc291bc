package us.zoom.sdk;

public enum VideoQuality {

    VideoQuality_Bad,
    VideoQuality_Good,
    VideoQuality_Normal,
    VideoQuality_Unknown
}
