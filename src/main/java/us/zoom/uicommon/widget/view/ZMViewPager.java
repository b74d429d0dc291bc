package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** The SDK's pager of tab pages. */
public class ZMViewPager extends ViewPager {

    public ZMViewPager(@NonNull Context context) {
        super(context);
    }

    public ZMViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
