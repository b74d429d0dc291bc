package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The meeting screen's control layer (toolbars and status bars) over the main content. The share UI
 * delegates hand it out, or null when no meeting screen is shown.
 */
public class ZmBaseMainControlLayout extends FrameLayout {

    public ZmBaseMainControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
