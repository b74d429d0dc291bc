package us.zoom.sdk;

public enum SDKWhiteboardShareOption {
}
