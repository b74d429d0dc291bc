package us.zoom.feature.shareout.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareout.state.CapturingFrameState;
import us.zoom.feature.shareout.ui.view.ShareContentView;

/**
 * Fragment-side view contract. The attach and detach hooks default to no-ops, so implementers
 * override them only when needed.
 */
public interface ShareFragmentView {
    void attachShareLayout(FrameLayout frameLayout, Context context);

    default void onShareAttached() {}
    default void onShareDetached() {}
    void updateShareState(CapturingFrameState capturingFrameState);
    void bindShareContent(ShareOutContentInfo shareOutContentInfo, ShareContentView shareContentView);

    /**
     * drawShareBitmap draws a supplied bitmap, while drawShare draws onto the canvas without one.
     */
    void drawShareBitmap(Bitmap bitmap, Canvas canvas);
    void drawShare(Canvas canvas);
    void setShareProgress(int progress);
}
