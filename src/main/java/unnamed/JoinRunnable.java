package unnamed;

import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

/**
 * Kind 6 runs once the SDK reports a good init: it opens the meeting screen with the JWT the SDK
 * was initialized with, as cached for this meeting.
 */
public final class JoinRunnable implements Runnable {
    public final byte kind;
    public final DashboardActivity activity;
    public final String meetingNumber;
    public final EventDto event;
    public final String username;

    public JoinRunnable(DashboardActivity activity, String meetingNumber, EventDto event, String username, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.meetingNumber = meetingNumber;
        this.event = event;
        this.username = username;
    }

    @Override
    public void run() {
        JwtCacheEntry cached = activity.jwtCache.get(meetingNumber);
        activity.launchMeetingActivity(meetingNumber, event, username, cached != null ? cached.zoomJwt : null);
    }
}
