/*
 * Asks the service to prompt for a password or display name while joining; the three flags arrive
 * from MeetingUiListener as showPassword, showUsername and showUsernameWithoutComments, in that
 * order.
 */
package us.zoom.internal.impl;

class JoinConfirmMeetingInfoTask implements Runnable {
    final boolean flag1;
    final boolean flag2;
    final boolean flag3;
    final MeetingUiListener listener;

    public JoinConfirmMeetingInfoTask(MeetingUiListener eventHandler, boolean flag1, boolean flag2, boolean flag3) {
        this.listener = eventHandler;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkPasswordOrDisplayNameNeeded(this.listener.meetingService, this.flag1, this.flag2, this.flag3);
    }
}
