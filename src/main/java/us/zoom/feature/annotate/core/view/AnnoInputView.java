/*
 * Top texture layer for live input: it forwards touches to its feedback delegate, draws that
 * delegate's bitmap plus a file bitmap at a tracked position, and resets or finishes the
 * delegate's touch state on hide and on the hub's input refresh event. show makes the surface
 * transparent and asks the delegate to lay out with the current surface availability and layout
 * params.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;
import us.zoom.feature.annotate.core.viewdelegate.FeedbackViewDelegate;
import us.zoom.libtools.utils.BitmapUtils;

public class AnnoInputView extends AnnoTextureViewBase {

    protected FeedbackViewDelegate inputDelegate;

    public AnnoInputView(Context context) {
        this(context, null);
    }

    public AnnoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void observeUiEvents(Context context){
        super.observeUiEvents(context);
        // Observe UI Event
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleHost = (LifecycleOwner) context;
            AnnoUiStateHub annoUiStateHub = AnnoUiCallbacks.getInstance().getAnnoNotifier();
            if (annoUiStateHub != null) {
                annoUiStateHub.getInputRefreshEvent().observe(lifecycleHost, v -> refreshInput());
            }
        }
    }

    private void refreshInput() {
        FeedbackViewDelegate delegate = inputDelegate;
        if (delegate != null) {
            delegate.finishTouch();
        }
    }

    @Override
    public void show() {
        super.show();

        setOpaque(false);

        if (inputDelegate != null) {
            boolean available = isAvailable();
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            inputDelegate.requestLayout(available, layoutParams);
        }
    }

    @Override
    public void hide() {
        super.hide();

        if (inputDelegate != null) {
            inputDelegate.resetTouch();
        }
    }

    @Override
    public void drawToCanvas(Canvas canvas) {
        // The base bitmap is drawn only when the delegate reports a drawing; the file bitmap below
        // is drawn whether or not it does.
        if (inputDelegate != null && inputDelegate.hasDrawing()) {
            super.drawToCanvas(canvas);
        }

        // draw input
        FeedbackViewDelegate delegate = inputDelegate;
        if (delegate != null) {
            Bitmap dotBmp = delegate.getFileBitmap();
            Point dotPoint = inputDelegate.getFilePos();
            if (BitmapUtils.isValid(dotBmp)
                    && dotPoint != null
                    && inputDelegate.isPointInTool(dotPoint)) {
                canvas.drawBitmap(dotBmp, dotPoint.x, dotPoint.y, null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a delegate leaves the gesture unconsumed, so the view receives
        // no further events of it.
        if (inputDelegate != null) {
            return inputDelegate.handleTouchEvent(event);
        }
        return false;
    }
}
