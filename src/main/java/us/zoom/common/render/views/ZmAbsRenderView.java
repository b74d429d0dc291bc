package us.zoom.common.render.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.common.render.RenderStatus;
import us.zoom.common.render.units.RenderUnitManager;

/**
 * Base of the views that show render units over a GL surface. The units' covers (views drawn
 * over a unit, such as its extensions) are children of this view. Listeners hear each change of
 * the view's render status. While attached to a window, the view is known to RenderViewManager.
 */
public abstract class ZmAbsRenderView extends FrameLayout {

    /**
     * Told when the view's render status changes.
     */
    public interface OnRenderStatusChangedListener {
        void onRenderStatusChanged(RenderStatus fromStatus, RenderStatus toStatus);
    }

    private final CopyOnWriteArrayList<OnRenderStatusChangedListener> statusListeners = new CopyOnWriteArrayList<>();
    private RenderStatus renderStatus = RenderStatus.Released;

    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The GL surface now has this size, in pixels; called on the main thread.
     */
    public abstract void onGLViewSizeChanged(int width, int height);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RenderViewManager.getInstance().addView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        RenderViewManager.getInstance().removeView(this);
        super.onDetachedFromWindow();
    }

    /**
     * Releases the units placed in this view; the view shows nothing until units start again.
     */
    public void release() {
        RenderUnitManager.getInstance().releaseUnitsOf(this);
        setRenderStatus(RenderStatus.Released);
    }

    public void addOnRenderStatusChangedListener(OnRenderStatusChangedListener listener) {
        if (listener != null) {
            statusListeners.addIfAbsent(listener);
        }
    }

    public void removeOnRenderStatusChangedListener(OnRenderStatusChangedListener listener) {
        statusListeners.remove(listener);
    }

    public RenderStatus getRenderStatus() {
        return renderStatus;
    }

    /**
     * Moves the view to the status and tells the listeners; nothing happens when it is already
     * there.
     */
    protected void setRenderStatus(RenderStatus status) {
        if (status == null || status == renderStatus) {
            return;
        }
        RenderStatus from = renderStatus;
        renderStatus = status;
        for (OnRenderStatusChangedListener listener : statusListeners) {
            listener.onRenderStatusChanged(from, status);
        }
    }
}
