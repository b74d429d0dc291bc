/*
 * A SwipeRefreshLayout that lets a caller-supplied predicate block the pull-to-refresh gesture.
 * The predicate is checked on every intercept, so changing it takes effect on the next touch
 * event, and both constructors start with the always-true default.
 */
package us.zoom.zapp.onzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

public final class FixedSwipeRefreshLayout extends SwipeRefreshLayout {

    public static final int STABILITY = 8;

    /**
     * Must not be null, since onInterceptTouchEvent invokes it on every touch without a check.
     */
    private Function0<Boolean> canSwipeRefresh;

    public FixedSwipeRefreshLayout(Context context) {
        super(context, null);
        this.canSwipeRefresh = CanSwipeRefreshDefault.INSTANCE;
    }

    public final Function0<Boolean> getCanSwipeRefresh() {
        return this.canSwipeRefresh;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the predicate returns false, super is not consulted and false is returned, so
        // touches go to the children and no pull starts.
        return this.canSwipeRefresh.invoke().booleanValue() && super.onInterceptTouchEvent(ev);
    }

    public final void setCanSwipeRefresh(Function0<Boolean> function0) {
        this.canSwipeRefresh = function0;
    }

    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.canSwipeRefresh = CanSwipeRefreshDefault.INSTANCE;
    }
}
