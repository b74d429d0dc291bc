package us.zoom.feature.shareout.usecase;

import android.graphics.Bitmap;

/**
 * Session-level controls. updateShareMetrics matches ShareOperations.updateShareStats parameter
 * for parameter.
 */
public interface ShareSessionUseCase {

    void resetShareSession();
    void setShareEnabled(boolean enabled, boolean force);
    void prepareShare();
    int getShareSessionState();

    boolean isShareSessionActive();
    boolean updateShareMetrics(int width, boolean active, long duration, long dataSize, long frameCount);
    boolean submitShareBitmap(Bitmap bitmap);
}
