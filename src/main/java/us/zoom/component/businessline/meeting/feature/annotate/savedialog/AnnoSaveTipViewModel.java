package us.zoom.component.businessline.meeting.feature.annotate.savedialog;

import android.os.SystemClock;

import androidx.lifecycle.ViewModel;

/**
 * The save tip's countdown. It lives in the activity's view model store, so a recreated tip keeps
 * the same deadline: start() sets it COUNTDOWN_MILLIS ahead, cancel() stops it, and it stops by
 * itself once the time has run out.
 */
public class AnnoSaveTipViewModel extends ViewModel {
    /** How long the tip waits before it saves on its own. */
    public static final long COUNTDOWN_MILLIS = 10000L;

    private long deadline;
    private boolean running;

    public void start() {
        deadline = SystemClock.elapsedRealtime() + COUNTDOWN_MILLIS;
        running = true;
    }

    public void cancel() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** The time left: the whole countdown before start, 0 once cancelled or run out. */
    public long getRemainingMillis() {
        if (!running) {
            return deadline == 0 ? COUNTDOWN_MILLIS : 0;
        }
        long left = deadline - SystemClock.elapsedRealtime();
        if (left <= 0) {
            running = false;
            return 0;
        }
        return left;
    }
}
