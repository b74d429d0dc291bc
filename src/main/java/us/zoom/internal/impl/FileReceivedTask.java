/*
 * Forwards an incoming file receiver object to the service's file received sink when the queued
 * task runs, without inspecting it here.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.ZoomSDKFileReceiver;

class FileReceivedTask implements Runnable {
    final MeetingUiListener listener;
    final ZoomSDKFileReceiver receiver;

    public FileReceivedTask(MeetingUiListener eventHandler, ZoomSDKFileReceiver receiver) {
        this.listener = eventHandler;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkFileReceived(this.listener.meetingService, this.receiver);
    }
}
