package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The team chat main screen's content on tablets (zm_im_main_screen_tablet), in place of the
 * phone's navigation layout, which its binding holds; no file calls a member on it.
 */
public class IMView extends FrameLayout {

    public IMView(Context context) {
        super(context);
    }

    public IMView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
