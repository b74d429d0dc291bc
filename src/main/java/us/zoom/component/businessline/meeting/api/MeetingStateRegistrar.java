package us.zoom.component.businessline.meeting.api;

/**
 * Pair each registerListener with unregisterListener to stop the callbacks.
 */
public interface MeetingStateRegistrar {
    void registerListener(MeetingStateListener listener);

    void unregisterListener(MeetingStateListener listener);
}
