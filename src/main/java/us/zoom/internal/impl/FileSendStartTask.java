/*
 * Forwards the sender object for a file transfer that has started to the service's send start sink
 * when the queued task runs.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.ZoomSDKFileSender;

class FileSendStartTask implements Runnable {
    final MeetingUiListener listener;
    final ZoomSDKFileSender sender;

    public FileSendStartTask(MeetingUiListener eventHandler, ZoomSDKFileSender sender) {
        this.listener = eventHandler;
        this.sender = sender;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkFileSendStart(this.listener.meetingService, this.sender);
    }
}
