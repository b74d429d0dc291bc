package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {

    /** Called when the user taps the meeting's notification; returns whether the app handled it. */
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
