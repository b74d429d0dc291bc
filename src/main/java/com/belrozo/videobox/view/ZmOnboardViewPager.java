package com.belrozo.videobox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The onboarding pages' pager. Swiping between pages can be turned off, so that only the pages'
 * own buttons (setCurrentItem) move between them.
 */
public class ZmOnboardViewPager extends ViewPager {
    private boolean disableHorizontalScroll;

    public ZmOnboardViewPager(@NonNull Context context) {
        super(context);
    }

    public ZmOnboardViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisableHorizontalScroll(boolean disable) {
        disableHorizontalScroll = disable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !disableHorizontalScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !disableHorizontalScroll && super.onTouchEvent(ev);
    }
}
