/*
 * Reports a password verification result to the service's password-needed sink, always with true
 * as the second flag.
 */
package us.zoom.internal.impl;

class VerifyPasswordTask implements Runnable {
    final boolean verified;
    final MeetingUiListener listener;

    public VerifyPasswordTask(MeetingUiListener eventHandler, boolean verified) {
        this.listener = eventHandler;
        this.verified = verified;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkPasswordNeeded(this.listener.meetingService, this.verified, true);
    }
}
