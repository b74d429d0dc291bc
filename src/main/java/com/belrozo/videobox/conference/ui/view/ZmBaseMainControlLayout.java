package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The meeting screen's control layer (toolbars and status bars) over the main content. The share UI
 * delegates hand it out, or null when no meeting screen is shown. Its views are
 * zm_conf_main_control: the top bar with the leave button and the bottom toolbar with its buttons.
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

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(R.layout.zm_conf_main_control, this, true);
        }
    }
}
