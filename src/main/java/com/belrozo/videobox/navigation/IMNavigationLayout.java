package com.belrozo.videobox.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The team chat main screen's navigation area on phones (zm_im_main_screen), which its binding
 * holds; no file calls a member on it.
 */
public class IMNavigationLayout extends FrameLayout {

    public IMNavigationLayout(Context context) {
        super(context);
    }

    public IMNavigationLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMNavigationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
