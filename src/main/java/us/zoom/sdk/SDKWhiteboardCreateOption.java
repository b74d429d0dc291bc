package us.zoom.sdk;

public enum SDKWhiteboardCreateOption {
    SDKWhiteboardCreateOption_HostOnly,
    SDKWhiteboardCreateOption_AccountUsers,
    SDKWhiteboardCreateOption_All
}
