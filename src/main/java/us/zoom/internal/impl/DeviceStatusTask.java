/*
 * Reports a device status change to the service's microphone error sink when the queued task runs.
 */
package us.zoom.internal.impl;

class DeviceStatusTask implements Runnable {
    final int deviceStatus;
    final int deviceType;
    final MeetingUiListener listener;

    /**
     * The first int is stored as deviceType and the second as deviceStatus, matching the order
     * MeetingUiListener passes them.
     */
    public DeviceStatusTask(MeetingUiListener eventHandler, int status, int type) {
        this.listener = eventHandler;
        this.deviceType = status;
        this.deviceStatus = type;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkMicrophoneError(this.listener.meetingService, this.deviceType, this.deviceStatus);
    }
}
