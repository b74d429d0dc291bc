package us.zoom.sdk;

public enum SDKWhiteboardStatus {
}
