/*
 * Processes a leave batch: the ids always go to sinkRemoveBOUsers, and a non-empty list is
 * reported as a leave with code 1 only while in a meeting.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.helper.MeetingStateHelper;

class UserLeftTask implements Runnable {
    final MeetingUiListener listener;
    final List userIds;

    public UserLeftTask(MeetingUiListener eventHandler, List userIds) {
        this.listener = eventHandler;
        this.userIds = userIds;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkRemoveBOUsers(this.listener.meetingService, this.userIds);
        if (!this.userIds.isEmpty()) {
            // The meeting check happens when the task runs, not when it was posted.
            if (MeetingStateHelper.isInMeeting(false)) {
                InMeetingServiceImpl.sinkUserJoinOrLeave(this.listener.meetingService, 1, this.userIds);
            }
        }
    }
}
