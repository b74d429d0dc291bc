package us.zoom.sdk;

public interface ZoomSDKAICompanionSmartSummaryHelper {

    void addListener(InMeetingSmartSummaryListener listener);

    void removeListener(InMeetingSmartSummaryListener listener);

    interface InMeetingSmartSummaryListener {
        void onFailedToStartSmartSummary(boolean failedUpToSystem);

        void onSmartSummaryStateNotSupported();

        void onSmartSummaryStateSupportedButDisabled();
    }
}
