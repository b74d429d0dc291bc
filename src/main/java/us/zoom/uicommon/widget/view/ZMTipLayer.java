package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The layer over a screen that holds its tips; each tip is a child view. */
public class ZMTipLayer extends FrameLayout {

    public ZMTipLayer(@NonNull Context context) {
        super(context);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Removes every tip shown on the layer; true when there was one. */
    public boolean dismissAllTips() {
        boolean shown = getChildCount() > 0;
        removeAllViews();
        return shown;
    }
}
