package us.zoom.uicommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The root layout of the message list screens. */
public class ZmTrackRelativeLayout extends RelativeLayout {

    public ZmTrackRelativeLayout(@NonNull Context context) {
        super(context);
    }

    public ZmTrackRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTrackRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
