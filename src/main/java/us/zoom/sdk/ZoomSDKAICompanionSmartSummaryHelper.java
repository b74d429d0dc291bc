package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;
import us.zoom.internal.impl.StartRequest;
import us.zoom.internal.impl.SummaryStateHandler;
import us.zoom.internal.impl.ZoomSDKStartSmartSummaryHandler;

public interface ZoomSDKAICompanionSmartSummaryHelper {

    void addListener(InMeetingSmartSummaryListener listener);

    void removeListener(InMeetingSmartSummaryListener listener);

    interface InMeetingSmartSummaryListener extends IListener {
        void onFailedToStartSmartSummary(boolean failedUpToSystem);

        void onSmartSummaryStateNotSupported();

        void onSmartSummaryStateSupportedButDisabled();

        void onSmartSummaryStateEnabledButNotStarted(ZoomSDKStartSmartSummaryHandler handler);

        void onSmartSummaryStateStarted(SummaryStateHandler handler);

        void onSmartSummaryStartRequestReceived(StartRequest request);
    }
}
