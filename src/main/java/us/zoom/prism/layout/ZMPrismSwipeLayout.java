package us.zoom.prism.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A row whose last child (the content) can be swiped left to show the children behind it (the actions, laid
 * out at the right edge). Released past half of the actions' width it stays open, else it closes.
 */
public class ZMPrismSwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public ZMPrismSwipeLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMPrismSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMPrismSwipeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    private View getContentView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    /** How far the content can slide: the widest of the action children. */
    private int getActionsWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    public boolean isOpen() {
        View content = getContentView();
        return content != null && content.getTranslationX() != 0;
    }

    public void open() {
        View content = getContentView();
        if (content != null) {
            content.animate().translationX(-getActionsWidth()).start();
        }
    }

    public void close() {
        View content = getContentView();
        if (content != null) {
            content.animate().translationX(0).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                View content = getContentView();
                startTranslation = content == null ? 0 : content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && getActionsWidth() > 0) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float translation = Math.max(-getActionsWidth(), Math.min(0, startTranslation + ev.getX() - downX));
                    content.setTranslationX(translation);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-content.getTranslationX() > getActionsWidth() / 2f) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
