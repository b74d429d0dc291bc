package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import us.zoom.videomeetings.R;

/**
 * The close button of the call screens: initClose() shows the close icon, which fades and grows
 * in.
 */
public class SimpleAnimCloseView extends AppCompatImageView {
    private static final long SHOW_DURATION_MS = 300;

    public SimpleAnimCloseView(@NonNull Context context) {
        super(context);
    }

    public SimpleAnimCloseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAnimCloseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initClose() {
        setImageResource(R.drawable.zm_prism_icon_close_medium_fill);
        setContentDescription(getContext().getString(R.string.zm_btn_close));
        setAlpha(0f);
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(SHOW_DURATION_MS).start();
    }
}
