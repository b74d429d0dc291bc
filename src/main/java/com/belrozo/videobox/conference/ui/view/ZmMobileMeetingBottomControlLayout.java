package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The classic bottom toolbar as phones lay it out: it spans the screen's width.
 */
public class ZmMobileMeetingBottomControlLayout extends ZmBaseMeetingBottomControlLayout {

    public ZmMobileMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
