package us.zoom.zmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The presence mark of a contact (available, away, busy, ...) beside their name or avatar; the
 * screens that inflate it put its icon in it.
 */
public class PresenceStateView extends LinearLayout {

    public PresenceStateView(Context context) {
        super(context);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PresenceStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
