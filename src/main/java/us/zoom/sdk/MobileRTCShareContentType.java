package us.zoom.sdk;

public enum MobileRTCShareContentType {

    MobileRTCShareContentType_COMPUTER_AUDIO,
    MobileRTCShareContentType_UNKNOWN
}
