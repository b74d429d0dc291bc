package us.zoom.meeting.multitasking.controller.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet behavior that stops the child's nested pre-scroll and pre-fling from moving the
 * sheet. Stop-scroll also skips the base class handling, so the sheet is not settled when an inner
 * scroll ends.
 */
public class ZmMultitaskingBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ZmMultitaskingBottomSheetBehavior() {
        super();
    }

    /**
     * CoordinatorLayout needs this constructor when the behavior is declared in layout XML.
     */
    public ZmMultitaskingBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        // does nothing when nested scrolling stops
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // never consumes a fling before the nested child
        return false;
    }

    /**
     * Leaving consumed[1] at zero hands the whole vertical delta to the nested child.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // reports no vertical scroll as consumed, the sheet does not move
        consumed[1] = 0;
    }
}
