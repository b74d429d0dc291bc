package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface InMeetingSmartSummaryController {

    void addListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener listener);

    MobileRTCSDKError canRequestStartSmartSummary();

    MobileRTCSDKError canStartSmartSummary();

    boolean isSmartSummaryEnabled();

    boolean isSmartSummaryStarted();

    boolean isSmartSummarySupported();

    void removeListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener listener);

    MobileRTCSDKError requestStartSmartSummary();

    MobileRTCSDKError startSmartSummary();

    MobileRTCSDKError stopSmartSummary();

    interface ISmartSummaryPrivilegeHandler {
        MobileRTCSDKError accept();

        MobileRTCSDKError decline();

        void ignore();
    }

    interface InMeetingSmartSummaryListener extends IListener {
        void onSmartSummaryStartReqResponse(boolean accepted, boolean requestValid);

        void onSmartSummaryStatusChange(boolean started);

        void onSmartSummaryPrivilegeRequested(long requestId, InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler handler);
    }
}
