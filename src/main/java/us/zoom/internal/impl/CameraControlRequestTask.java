/*
 * Forwards a camera control request from another user, given by userId with its request type, to
 * the service's camera control request sink once the posted task runs.
 */
package us.zoom.internal.impl;

import us.zoom.sdk.CameraControlRequestType;

class CameraControlRequestTask implements Runnable {
    final CameraControlRequestType requestType;
    final long userId;
    final MeetingUiListener listener;

    public CameraControlRequestTask(MeetingUiListener eventHandler, long userId, CameraControlRequestType requestType) {
        this.listener = eventHandler;
        this.userId = userId;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkCameraControlRequest(this.listener.meetingService, this.userId, this.requestType);
    }
}
