package us.zoom.sdk;

public enum MobileRTCFocusModeShareType {

    MobileRTCFocusModeShareType_AllParticipants,
    MobileRTCFocusModeShareType_HostOnly,
    MobileRTCFocusModeShareType_None
}
