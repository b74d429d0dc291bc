package us.zoom.libtools.screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.screenshot.interfaces.ShotLayout;

/**
 * A frame whose content (a web view, say) can be captured frame by frame.
 */
public class ZmShotLayout extends FrameLayout implements ShotLayout {
    @Nullable
    private ScreenShotInst shotInst;

    public ZmShotLayout(@NonNull Context context) {
        super(context);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmShotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setShotInst(@Nullable ScreenShotInst shotInst) {
        this.shotInst = shotInst;
    }
}
