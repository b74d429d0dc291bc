/*
 * Hands the outcome of a camera control request for one user to the service sink;
 * MeetingUiListener passes its approved int through unchanged as result.
 */
package us.zoom.internal.impl;

class CameraControlResultTask implements Runnable {
    final MeetingUiListener listener;
    final int result;
    final long userId;

    public CameraControlResultTask(MeetingUiListener eventHandler, long userId, int result) {
        this.listener = eventHandler;
        this.userId = userId;
        this.result = result;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkCameraControlResult(this.result, this.userId, this.listener.meetingService);
    }
}
