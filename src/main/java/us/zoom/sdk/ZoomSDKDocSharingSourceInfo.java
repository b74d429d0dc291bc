package us.zoom.sdk;

public interface ZoomSDKDocSharingSourceInfo {
}
