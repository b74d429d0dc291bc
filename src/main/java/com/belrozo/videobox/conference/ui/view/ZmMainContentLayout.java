package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting screen's main content area (the video and share scenes). The share UI delegates hand
 * it out, or null when no meeting screen is shown.
 */
public class ZmMainContentLayout extends FrameLayout {

    public ZmMainContentLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
