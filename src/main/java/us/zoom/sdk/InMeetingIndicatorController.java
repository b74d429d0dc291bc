package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingIndicatorController {

    void addListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    void removeListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    interface InMeetingIndicatorListener extends IListener {
    }
}
