/*
 * SDK init listener that logs the result's error code and internal error code at debug level and
 * ignores auth identity expiry.
 */
package unnamed;

import android.util.Log;

import us.zoom.sdk.ZoomSDKInitializeListener;

public final class SdkInitListener implements ZoomSDKInitializeListener {
    @Override
    public final void onZoomAuthIdentityExpired() {
    }

    @Override
    public final void onZoomSDKInitializeResult(int i, int i2) {
        Log.d("ZoomSdkHelper", "Recovery SDK init: errorCode=" + i + " internalErrorCode=" + i2);
    }
}
