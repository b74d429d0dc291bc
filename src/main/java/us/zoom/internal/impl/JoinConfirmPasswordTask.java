/*
 * Reports a join password validation outcome to the service; flag1 holds the validated result and
 * flag2 the user-cancel flag, as MeetingUiListener passes them.
 */
package us.zoom.internal.impl;

class JoinConfirmPasswordTask implements Runnable {
    final boolean flag1;
    final boolean flag2;
    final MeetingUiListener listener;

    public JoinConfirmPasswordTask(MeetingUiListener eventHandler, boolean flag1, boolean flag2) {
        this.listener = eventHandler;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkPasswordNeeded(this.listener.meetingService, this.flag1, this.flag2);
    }
}
