package us.zoom.internal.impl;

class AudioSourceTask implements Runnable {
    final int audioSourceType;
    final MeetingUiListener listener;

    public AudioSourceTask(MeetingUiListener eventHandler, int sourceType) {
        this.listener = eventHandler;
        this.audioSourceType = sourceType;
    }

    /**
     * Listeners are notified before the audio status takes the new type; the service keeps this order.
     */
    @Override
    public void run() {
        InMeetingServiceImpl.sinkAudioSourceTypeChanged(this.listener.meetingService, this.audioSourceType);
    }
}
