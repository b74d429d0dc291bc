/*
 * Texture layer for annotation content whose visibility and opacity follow its content delegate.
 * show decides visibility from the delegate, drawToCanvas paints the base bitmap and then a name
 * tag bitmap over it, and a layout change refreshes content while the view is visible. Without a
 * content delegate, show, onLayout and the overlay do nothing.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import us.zoom.feature.annotate.core.viewdelegate.ContentViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public class AnnoContentView extends AnnoTextureViewBase {

    protected ContentViewDelegate contentDelegate;

    public AnnoContentView(Context context) {
        this(context, null);
    }

    public AnnoContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void show() {
        // Without a delegate the current visibility is left as it is, neither shown nor hidden.
        if (contentDelegate != null) {
            if (contentDelegate.isShowing()) {
                super.show();
                // Opaque only for the old whiteboard; otherwise the surface stays see-through so
                // whatever is behind it shows.
                setOpaque(contentDelegate.isOldWhiteboard());
                contentDelegate.requestNameTagUpdate();
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void drawToCanvas(Canvas canvas) {
        super.drawToCanvas(canvas);
        // Drawn after the base bitmap so the name tag sits on top of it.
        drawOverlay(canvas, contentDelegate);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            if (getVisibility() == View.VISIBLE && contentDelegate != null) {
                contentDelegate.refreshContent();
            }
        }
    }

    private void drawOverlay(Canvas canvas, ContentViewDelegate delegate) {
        if (delegate != null) {
            Bitmap dotBmp = delegate.getNameTagBitmap();
            Point dotPoint = delegate.getNameTagPos();
            // The tag is skipped unless the bitmap is valid and the delegate accepts its position.
            if (BitmapUtils.isValid(dotBmp)
                    && dotPoint != null
                    && delegate.isValidPoint(dotPoint)) {
                canvas.drawBitmap(dotBmp, dotPoint.x, dotPoint.y, null);
            }
        }
    }
}
