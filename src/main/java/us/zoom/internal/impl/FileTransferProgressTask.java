/*
 * Forwards one file transfer progress object to the service's progress sink; each progress
 * callback posts a separate task carrying its own info object.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.ZoomSDKFileTransferInfo;

class FileTransferProgressTask implements Runnable {
    final MeetingUiListener listener;
    final ZoomSDKFileTransferInfo info;

    public FileTransferProgressTask(MeetingUiListener eventHandler, ZoomSDKFileTransferInfo info) {
        this.listener = eventHandler;
        this.info = info;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkFileTransferProgress(this.listener.meetingService, this.info);
    }
}
