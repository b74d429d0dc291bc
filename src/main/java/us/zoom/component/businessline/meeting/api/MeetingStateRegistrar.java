package us.zoom.component.businessline.meeting.api;

/**
 * Pair each addStateListener with removeStateListener to stop the callbacks.
 */
public interface MeetingStateRegistrar {
    void addStateListener(MeetingStateListener listener);

    void removeStateListener(MeetingStateListener listener);
}
