package us.zoom.zmsg.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The session a chat screen's arguments name, as MessageNavigationHelper.buildSessionArgs writes
 * them: a channel's groupId (with isGroup), else a one-to-one chat's buddyId; and where the screen
 * was opened from (event_source), which its telemetry reports.
 */
public class SessionArgs {

    @Nullable
    private final String sessionId;
    private final int trackingSource;

    public SessionArgs(@Nullable String sessionId, int trackingSource) {
        this.sessionId = sessionId;
        this.trackingSource = trackingSource;
    }

    /** The session of these arguments; no arguments name none. */
    @NonNull
    public static SessionArgs fromBundle(@Nullable Bundle args) {
        if (args == null) {
            return new SessionArgs(null, 0);
        }
        String sessionId = args.getBoolean("isGroup") ? args.getString("groupId") : args.getString("buddyId");
        return new SessionArgs(sessionId, args.getInt("event_source"));
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public int getTrackingSource() {
        return trackingSource;
    }
}
