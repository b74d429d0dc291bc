package us.zoom.sdk;

public interface ZoomSDKFileTransferInfo {
}
