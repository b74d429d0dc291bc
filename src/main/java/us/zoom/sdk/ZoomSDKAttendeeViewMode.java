package us.zoom.sdk;

public enum ZoomSDKAttendeeViewMode {

    ZoomSDKAttendeeViewMode_None
}
