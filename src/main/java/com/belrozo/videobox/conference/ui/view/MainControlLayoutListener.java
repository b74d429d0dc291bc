package com.belrozo.videobox.conference.ui.view;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Hears the touches on the meeting screen's control layer ({@link ZmBaseMainControlLayout}) before
 * the layer's children do.
 */
public interface MainControlLayoutListener {

    /** Returns whether the listener took the touch; the layer's children then get none of it. */
    boolean handleTouchEvent(@NonNull View v, @NonNull MotionEvent event);
}
