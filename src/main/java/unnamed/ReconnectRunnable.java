package unnamed;

import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

/**
 * Starts the join again after a network failure of the SDK init, unless that join was cancelled
 * or replaced by a newer one meanwhile.
 */
public final class ReconnectRunnable implements Runnable {
    public final DashboardActivity activity;
    public final long startTime;
    public final String meetingNumber;
    public final EventDto event;
    public final String username;

    public ReconnectRunnable(DashboardActivity activity, long startTime, String meetingNumber, EventDto event,
                             String username) {
        this.activity = activity;
        this.startTime = startTime;
        this.meetingNumber = meetingNumber;
        this.event = event;
        this.username = username;
    }

    @Override
    public void run() {
        if (!activity.active || activity.startTime != startTime || activity.isFinishing() || activity.isDestroyed()) return;
        activity.fetchMeetingJwt(meetingNumber, event, username);
    }
}
