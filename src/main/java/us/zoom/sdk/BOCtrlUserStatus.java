package us.zoom.sdk;

public enum BOCtrlUserStatus {
}
