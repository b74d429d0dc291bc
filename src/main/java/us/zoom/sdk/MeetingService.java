package us.zoom.sdk;

import android.content.Context;

/**
 * Joins meetings and reports their status. Handed out by ZoomSDK.getMeetingService() once the SDK
 * is initialized.
 */
public interface MeetingService {

    /**
     * Starts a join and returns a MeetingError code at once; the outcome arrives through
     * MeetingServiceListener.onMeetingStatusChanged.
     */
    int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options);

    MeetingStatus getMeetingStatus();

    void addListener(MeetingServiceListener listener);

    void removeListener(MeetingServiceListener listener);

    /**
     * Called when the engine has torn down the conference instance; a meeting still marked as
     * running is then reported as ended.
     */
    void notifyVideoConfInstanceDestroyed();
}
