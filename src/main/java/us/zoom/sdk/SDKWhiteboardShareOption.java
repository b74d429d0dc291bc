package us.zoom.sdk;

public enum SDKWhiteboardShareOption {
    SDKWhiteboardShareOption_HostShare,
    SDKWhiteboardShareOption_HostGrabShare,
    SDKWhiteboardShareOption_AllGrabShare
}
