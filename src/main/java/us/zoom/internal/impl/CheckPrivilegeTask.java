/*
 * Turns a cloud recording privilege check into one recording notification on the service, choosing
 * failure, disk full or storage status from the stored values.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingServiceListener;

class CheckPrivilegeTask implements Runnable {
    final long freeBytes;
    final int type;
    final boolean enabled;
    final MeetingUiListener listener;

    /**
     * MeetingUiListener passes errId as type and availableBytes as freeBytes, so the argument
     * order differs from the callback's.
     */
    public CheckPrivilegeTask(MeetingUiListener eventHandler, int type, long freeBytes, boolean enabled) {
        this.listener = eventHandler;
        this.type = type;
        this.freeBytes = freeBytes;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // a non-zero result means the privilege check failed
        if (this.type != 0) {
            InMeetingServiceImpl.sinkRecordingStatus(this.listener.meetingService, InMeetingServiceListener.RecordingStatus.Recording_Fail);
        } else if (this.freeBytes <= 0) {
            InMeetingServiceImpl.sinkRecordingStatus(this.listener.meetingService, InMeetingServiceListener.RecordingStatus.Recording_DiskFull);
        } else {
            InMeetingServiceImpl.sinkCloudRecordingStorageFull(this.listener.meetingService, this.enabled, this.freeBytes);
        }
    }
}
