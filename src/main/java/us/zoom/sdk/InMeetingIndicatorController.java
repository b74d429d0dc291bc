package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingIndicatorController {

    void addListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    void removeListener(InMeetingIndicatorController.InMeetingIndicatorListener listener);

    interface InMeetingIndicatorListener extends IListener {
        void onIndicatorItemReceived(IndicatorItemHandler handler);

        void onIndicatorItemRemoved(IndicatorItemHandler handler);
    }

    /** One indicator tab that an app of the meeting posted, with its panel. */
    interface IndicatorItemHandler {
        String getIndicatorId();

        String getIndicatorName();

        boolean showIndicatorPanel();

        boolean hideIndicatorPanel();
    }
}
