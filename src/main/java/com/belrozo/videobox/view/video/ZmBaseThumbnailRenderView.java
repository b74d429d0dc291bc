package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.common.meeting.render.views.ZmSingleUserSubscribingView;

/**
 * The small video of one user that floats over a scene (this user's video over the gallery, the
 * meeting's video over the dial pad). It shows the user's video, or their share while showShare is
 * set. It can be dragged within its parent; let go with more than half of it past the left or
 * right edge, it folds to that side (its side status) until it is dragged out again. Taps, double
 * taps, long presses and side changes go to its event listener.
 */
public class ZmBaseThumbnailRenderView extends ZmSingleUserSubscribingView {

    public enum ThumbnailSideStatus {
        SIDE_STATUS_NONE,
        SIDE_STATUS_LEFT,
        SIDE_STATUS_RIGHT
    }

    public interface ThumbnailEventListener {
        void onClick();

        void onDoubleClick();

        void onLongClick();

        void onSideStatusChanged(ThumbnailSideStatus sideStatus);
    }

    /** The part of a folded thumbnail that stays in view. */
    private static final float FOLDED_VISIBLE_PART = 0.25f;

    private boolean showShare;
    private boolean initialized;
    @NonNull
    private ThumbnailSideStatus sideStatus = ThumbnailSideStatus.SIDE_STATUS_NONE;
    @Nullable
    private ThumbnailEventListener eventListener;
    private final GestureDetector gestureDetector;

    public ZmBaseThumbnailRenderView(Context context) {
        this(context, null);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (eventListener != null) {
                    eventListener.onClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (eventListener != null) {
                    eventListener.onDoubleClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (eventListener != null) {
                    eventListener.onLongClick();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                setTranslationX(getTranslationX() - distanceX);
                setTranslationY(getTranslationY() - distanceY);
                return true;
            }
        });
    }

    @Override
    public void init(Context context, VideoRenderer.Type type, boolean transparent, boolean onTop) {
        super.init(context, type, transparent, onTop);
        initialized = true;
    }

    @Override
    public void release() {
        super.release();
        initialized = false;
    }

    /** The view has no renderer yet (never initialized, or released). */
    public boolean needInit() {
        return !initialized;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public void setEventListener(@Nullable ThumbnailEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @NonNull
    public ThumbnailSideStatus getSideStatus() {
        return sideStatus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            refreshLayout(true, 0.0f, 0.0f);
        }
        return handled || super.onTouchEvent(event);
    }

    /**
     * Moves the thumbnail by (dx, dy) and places it again in its parent (after a drag, or when the
     * space around it changed): folded to the side that more than half of it is past, else kept
     * wholly inside; animated or at once.
     */
    public void refreshLayout(boolean animate, float dx, float dy) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float x = getTranslationX() + dx;
        float y = getTranslationY() + dy;
        int left = getLeft();
        int top = getTop();
        int width = getWidth();
        ThumbnailSideStatus newStatus = ThumbnailSideStatus.SIDE_STATUS_NONE;
        if (left + x < -width / 2f) {
            newStatus = ThumbnailSideStatus.SIDE_STATUS_LEFT;
            x = -left - width * (1 - FOLDED_VISIBLE_PART);
        } else if (left + x + width > parent.getWidth() + width / 2f) {
            newStatus = ThumbnailSideStatus.SIDE_STATUS_RIGHT;
            x = parent.getWidth() - left - width * FOLDED_VISIBLE_PART;
        } else {
            x = Math.max(-left, Math.min(x, parent.getWidth() - left - width));
        }
        y = Math.max(-top, Math.min(y, parent.getHeight() - top - getHeight()));
        if (animate) {
            animate().translationX(x).translationY(y).start();
        } else {
            setTranslationX(x);
            setTranslationY(y);
        }
        if (newStatus != sideStatus) {
            sideStatus = newStatus;
            if (eventListener != null) {
                eventListener.onSideStatusChanged(newStatus);
            }
        }
    }
}
