package us.zoom.uicommon.widget.view;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through per interval: a second tap within the interval of
 * the last one that went through is dropped (a quick double tap submits once).
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private final long intervalMillis;
    private long lastClickTime = -1;

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = now;
        onThrottledClick(v);
    }

    /** A click that went through. */
    public abstract void onThrottledClick(View v);
}
