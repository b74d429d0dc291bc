/*
 * Passes one closed caption text, with the long stored as timestamp, to the service's caption sink
 * when the queued task runs.
 */
package us.zoom.internal.impl;

class ClosedCaptionTask implements Runnable {
    final String text;
    final long timestamp;
    final MeetingUiListener listener;

    public ClosedCaptionTask(MeetingUiListener eventHandler, String text, long timestamp) {
        this.listener = eventHandler;
        this.text = text;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkClosedCaption(this.listener.meetingService, this.text, this.timestamp);
    }
}
