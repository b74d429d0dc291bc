/*
 * Declares meeting control: status and session queries, feature toggles, listener add and remove,
 * leave and terminate requests, and command sending. sendCommand declares IOException and
 * InterruptedException, so callers must handle both. The two static helpers take a bit mask: each
 * set bit replaces the matching boolean argument with false before the interface method is called.
 * A non-null trailing object makes them throw instead.
 */
package us.zoom.component.businessline.meeting.api;

import android.os.Bundle;

import java.io.IOException;


import us.zoom.component.blbase.blcore.interfaces.BusinessLineListener;

public interface MeetingControlApi {
    int getStatus();

    boolean isFeatureEnabled(int featureId);

    boolean removeListener(BusinessLineListener listener);

    boolean setFeatureEnabled(int i, boolean z);

    boolean requestTerminateMeeting(boolean option, boolean end);

    boolean requestLeaveMeeting(boolean option, boolean end);

    int sendCommand(String sId, String message, Bundle params) throws IOException, InterruptedException;

    boolean isMeetingActive();

    boolean addListener(BusinessLineListener listener);

    int getSessionState();

    /**
     * Default-argument bridge. Bit 0 of i resets option to false and bit 1 resets end to false, so
     * i = 3 calls requestTerminateMeeting(false, false). A non-null obj throws
     * UnsupportedOperationException.
     */
    static boolean requestTerminateMeeting$default(MeetingControlApi meetingControlApi, boolean z, boolean z2, int i, Object obj) {
        boolean z3;
        if (obj == null) {
            if ((i & 1) != 0) {
                z = false;
            }
            if ((i & 2) != 0) {
                z2 = false;
            }
            z3 = meetingControlApi.requestTerminateMeeting(z, z2);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestTerminateMeeting");
        }
        return z3;
    }

    /**
     * Uses the same masking as the terminate helper. For example, i = 1 calls
     * requestLeaveMeeting(false, z2) and keeps the caller's second argument, while i = 0 passes
     * both arguments unchanged.
     */
    static boolean requestLeaveMeeting$default(MeetingControlApi meetingControlApi, boolean z, boolean z2, int i, Object obj) {
        boolean z3;
        if (obj == null) {
            if ((i & 1) != 0) {
                z = false;
            }
            if ((i & 2) != 0) {
                z2 = false;
            }
            z3 = meetingControlApi.requestLeaveMeeting(z, z2);
        } else {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestLeaveMeeting");
        }
        return z3;
    }
}
