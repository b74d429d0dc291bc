/*
 * Processes a join batch: the ids always go to sinkRemoveBOUsers, and a non-empty list is reported
 * as a join with code 0 only while in a meeting.
 */
package us.zoom.internal.impl;

import java.util.List;

import us.zoom.internal.helper.MeetingStateHelper;

class UserJoinTask implements Runnable {
    final MeetingUiListener listener;
    final List userIds;

    public UserJoinTask(MeetingUiListener eventHandler, List userIds) {
        this.listener = eventHandler;
        this.userIds = userIds;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkRemoveBOUsers(this.listener.meetingService, this.userIds);
        // sinkRemoveBOUsers has already run even when this list is empty.
        if (!this.userIds.isEmpty()) {
            if (MeetingStateHelper.isInMeeting(false)) {
                InMeetingServiceImpl.sinkUserJoinOrLeave(this.listener.meetingService, 0, this.userIds);
            }
        }
    }
}
