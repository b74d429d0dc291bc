package us.zoom.internal.impl;

class AudioSourceTask implements Runnable {
    final int audioSourceType;
    final MeetingUiListener listener;

    public AudioSourceTask(MeetingUiListener eventHandler, int sourceType) {
        this.listener = eventHandler;
        this.audioSourceType = sourceType;
    }

    /**
     * Listeners are notified before updateAudioSourceType receives the new type; keep this order.
     */
    @Override
    public void run() {
        InMeetingServiceImpl.notifyAudioSourceTypeChanged(this.listener.meetingService, this.audioSourceType);
        InMeetingServiceImpl.updateAudioSourceType(this.listener.meetingService, this.audioSourceType);
    }
}
