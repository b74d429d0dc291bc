package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can be held to the height of a number of rows (menuCount, e.g. 3.5 to hint at more), and
 * whose scrolling by touch can be switched off.
 */
public class ZMRecyclerView extends RecyclerView {

    private float menuCount;
    private boolean disableScroll;

    public ZMRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Limits the height to count rows (the first row's height each); 0 for no limit. */
    public void setMenuCount(float count) {
        menuCount = count;
        requestLayout();
    }

    public void setDisableScroll(boolean disable) {
        disableScroll = disable;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (menuCount <= 0 || getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int max = Math.round(first.getMeasuredHeight() * menuCount) + getPaddingTop() + getPaddingBottom();
        if (getMeasuredHeight() > max) {
            setMeasuredDimension(getMeasuredWidth(), max);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !disableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return !disableScroll && super.onTouchEvent(e);
    }
}
