package unnamed;

import com.pelteza.app.model.EventDto;
import com.pelteza.app.ui.DashboardActivity;

/**
 * Kind 2 opens the meeting screen when the SDK is already initialized for the same account.
 */
public final class JoinMeetingRunnable implements Runnable {
    public final byte kind;
    public final DashboardActivity activity;
    public final String meetingNumber;
    public final EventDto event;
    public final String username;
    public final String jwt;

    public JoinMeetingRunnable(DashboardActivity activity, String meetingNumber, EventDto event, String username,
                               String jwt, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.meetingNumber = meetingNumber;
        this.event = event;
        this.username = username;
        this.jwt = jwt;
    }

    @Override
    public void run() {
        activity.launchMeetingActivity(meetingNumber, event, username, jwt);
    }
}
