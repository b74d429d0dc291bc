package us.zoom.feature.shareout.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareout.state.CapturingFrameState;
import us.zoom.feature.shareout.ui.view.ShareContentView;

/**
 * Fragment-side view contract. The flash-light refresh and annotation switch-off hooks default to
 * no-ops, so implementers override them only when needed.
 */
public interface ShareFragmentView {
    void onContainerInitialized(FrameLayout frameLayout, Context context);

    default void onFlashLightButtonNeedRefresh() {}
    default void disableAnnotation() {}
    void onCapturingFrameStateChanged(CapturingFrameState capturingFrameState);
    void onContentInitialized(ShareOutContentInfo shareOutContentInfo, ShareContentView shareContentView);

    /**
     * onNewCachedCreated hands over a new cached bitmap with its canvas, while onDrawingBitmap
     * draws onto the canvas without one.
     */
    void onNewCachedCreated(Bitmap bitmap, Canvas canvas);
    void onDrawingBitmap(Canvas canvas);
    void onFlashLightButtonHeightChanged(int progress);
}
