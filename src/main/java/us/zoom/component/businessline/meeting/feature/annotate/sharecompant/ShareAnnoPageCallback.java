package us.zoom.component.businessline.meeting.feature.annotate.sharecompant;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * The shared content under the annotations, as the annotation handle sees it: its size and place,
 * its drawing, and the switch between drawing and normal use.
 */
public interface ShareAnnoPageCallback {
    int getShareContentWidth();

    int getShareContentHeight();

    /** The content's rectangle in its container's parent, or null while no container is attached. */
    Rect getShareContentRect();

    /** While on, touches draw annotations instead of reaching the content. */
    void setDrawingMode(boolean drawingMode);

    void drawShareContent(Canvas canvas);

    /** The content with its annotations, or null when none is drawn yet. */
    Bitmap getShareBitmap();

    void onToolbarVisibilityChanged(boolean isVisible);

    /** The content changed (for example, its page), so what is drawn over it is redrawn. */
    void notifyShareContentChanged();
}
