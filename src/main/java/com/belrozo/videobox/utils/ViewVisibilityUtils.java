package com.belrozo.videobox.utils;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows or hides a view that may be missing from the layout.
 */
public class ViewVisibilityUtils {

    /** VISIBLE when visible, else GONE; a null view is skipped. */
    public static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
