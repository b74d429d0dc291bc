/*
 * Tells the service whether webinar registration is needed; MeetingUiListener fills needed from
 * its isPanelist argument.
 */
package us.zoom.internal.impl;

class WebinarRegisterTask implements Runnable {
    final MeetingUiListener listener;
    final boolean needed;

    public WebinarRegisterTask(MeetingUiListener eventHandler, boolean needed) {
        this.listener = eventHandler;
        this.needed = needed;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkWebinarRegisterNeeded(this.listener.meetingService, this.needed);
    }
}
