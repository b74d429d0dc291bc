/*
 * Forwards one user status change to the service only if the meeting state helper reports being in
 * a meeting at the moment the task runs; otherwise the change is dropped.
 */
package us.zoom.internal.impl;

import us.zoom.internal.helper.MeetingStateHelper;

class UserStatusTask implements Runnable {
    final int type;
    final long userId;
    final MeetingUiListener listener;

    public UserStatusTask(MeetingUiListener eventHandler, int type, long userId) {
        this.listener = eventHandler;
        this.type = type;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (MeetingStateHelper.isInMeeting(false)) {
            InMeetingServiceImpl.sinkUserStatusChanged(this.type, this.userId, this.listener.meetingService);
        }
    }
}
