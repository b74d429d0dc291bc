/*
 * Control surface for launching a share from a Context and querying whether sharing is running,
 * visible, available, enabled or active.
 */
package us.zoom.feature.shareout.api;

import android.content.Context;
import android.os.Bundle;

import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest;

public interface ShareControl {
    /**
     * Takes a toolbar-visibility request, while launchShare below takes a Bundle.
     */
    void launchShareWith(Context ctx, SharePresenterToolbarVisibilityRequest request);
    void launchShare(Context context, Bundle bundle);
    boolean isShareRunning();
    boolean isShareVisible();
    boolean isShareAvailable();
    boolean isConfServiceAlive();
    void releaseShare();
    void onShareReset();
    void setDefaultDeviceForCameraPreview(String defaultCameraId);
    boolean isFocusModeOn();
    boolean isShareEnabled();
    String getShareLabel(boolean arg);
    boolean isShareActive();
    boolean isViewOnlyMeeting();
    /**
     * Takes a Context plus float x and y coordinates and answers with a boolean.
     */
    boolean isPointInShare(Context ctx, float x, float y);
}
