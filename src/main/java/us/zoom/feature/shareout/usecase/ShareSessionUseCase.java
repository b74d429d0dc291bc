/*
 * Session-level controls for the capture feed, the capture object type, share-source counting,
 * stopping a share unit and submitting bitmaps.
 */
package us.zoom.feature.shareout.usecase;

import android.graphics.Bitmap;

/**
 * Session-level controls. stopShareUnitRunning matches ShareOperations.updateShareStats parameter
 * for parameter.
 */
public interface ShareSessionUseCase {

    /**
     * Pairs with resumeFeedCaptureFrame; both take no arguments.
     */
    void pauseFeedCaptureFrame();
    /**
     * Two flags select whether the capture object is a camera share or a whiteboard share.
     */
    void setCaptureObject(boolean isCameraShare, boolean isWbShare);
    void resumeFeedCaptureFrame();
    int getSubscribableShareSourceCount();

    boolean isCameraShareSessionTypeSet();
    /**
     * Returns a boolean; renderInfo, shareSourceId and myId are all passed as long.
     */
    boolean stopShareUnitRunning(int confInstType, boolean clearRender, long renderInfo, long shareSourceId, long myId);
    boolean submitShareBitmap(Bitmap bitmap);
}
