package us.zoom.sdk;

/**
 * Receives the result of ZoomSDK.initialize. errorCode is one of the ZoomError codes (0 is
 * success); internalErrorCode is the auth server's raw result.
 */
public interface ZoomSDKInitializeListener {

    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);

    void onZoomAuthIdentityExpired();
}
