package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The linear layout of a message's link-preview and no-access-warning panels in the message
 * layouts.
 */
public class AdaptWidthLinearLayout extends LinearLayout {

    public AdaptWidthLinearLayout(Context context) {
        super(context);
    }

    public AdaptWidthLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptWidthLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
