package com.belrozo.videobox.conference.ui.view.bottomui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The item toolbar as phones lay it out (R.id.bottomControlPanelNew in the meeting control layout).
 */
public class ZmRecycleMobileMeetingBottomControlLayout extends ZmRecycleMeetingBottomControlLayout {

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
