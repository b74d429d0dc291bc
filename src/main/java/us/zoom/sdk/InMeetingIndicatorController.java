package us.zoom.sdk;

public interface InMeetingIndicatorController {

    void addListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    void removeListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    interface InMeetingIndicatorListener {
    }
}
