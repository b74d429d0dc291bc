/*
 * Carries one batched user status change from MeetingUiListener to the service's audio status sink
 * when the posted task runs.
 */
package us.zoom.internal.impl;

class BatchUserStatusTask implements Runnable {
    final int type;
    final long userId;
    final int userStatus;
    final MeetingUiListener listener;

    /**
     * Values are stored by position: the first int becomes type, the long becomes userId and the
     * last int becomes userStatus.
     */
    public BatchUserStatusTask(MeetingUiListener eventHandler, int userStatus, long status, int audio) {
        this.listener = eventHandler;
        this.type = userStatus;
        this.userId = status;
        this.userStatus = audio;
    }

    @Override
    public void run() {
        InMeetingServiceImpl.sinkAudioStatus(this.listener.meetingService, this.type, this.userId, this.userStatus);
    }
}
