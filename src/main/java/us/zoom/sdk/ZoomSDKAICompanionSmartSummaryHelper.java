package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface ZoomSDKAICompanionSmartSummaryHelper {

    void addListener(InMeetingSmartSummaryListener listener);

    void removeListener(InMeetingSmartSummaryListener listener);

    interface InMeetingSmartSummaryListener extends IListener {
        void onFailedToStartSmartSummary(boolean failedUpToSystem);

        void onSmartSummaryStateNotSupported();

        void onSmartSummaryStateSupportedButDisabled();
    }
}
