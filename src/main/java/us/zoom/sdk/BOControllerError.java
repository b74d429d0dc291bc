package us.zoom.sdk;

public enum BOControllerError {
}
