/*
 * Session hooks for a conference, each keyed by a ConfInstInfo: five queries return flags, state,
 * counts, values or activity, and onSessionStart is the one notification.
 */
package us.zoom.component.sdk.meetingsdk.api.feedback;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface FeedbackCallback {
    boolean checkSessionFlag(ConfInstInfo confInst, int flag);

    int getSessionState(ConfInstInfo confInst);

    int getSessionValue(ConfInstInfo confInst, int valueId);

    void onSessionStart(ConfInstInfo confInst);

    int getSessionCount(ConfInstInfo confInst);

    boolean isSessionActive(ConfInstInfo confInst);
}
