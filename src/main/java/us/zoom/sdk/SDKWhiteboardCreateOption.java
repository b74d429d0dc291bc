package us.zoom.sdk;

public enum SDKWhiteboardCreateOption {
}
