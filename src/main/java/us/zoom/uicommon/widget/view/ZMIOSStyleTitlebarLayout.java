package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A title bar laid out the iOS way: the first child (back button) at the start, the last child (action) at the
 * end, and any child between them centered.
 */
public class ZMIOSStyleTitlebarLayout extends FrameLayout {

    public ZMIOSStyleTitlebarLayout(@NonNull Context context) {
        super(context);
    }

    public ZMIOSStyleTitlebarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIOSStyleTitlebarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                continue;
            }
            if (n > 1 && i == 0) {
                lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            } else if (n > 1 && i == n - 1) {
                lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            } else {
                lp.gravity = Gravity.CENTER;
            }
            child.setLayoutParams(lp);
        }
    }
}
