package us.zoom.sdk;

public interface InMeetingProductionStudioController {

    void addListener(ProductionStudioCtrlListener listener);

    long getPSUserID();

    boolean isPSModeStarted();

    boolean isSupportPSMode();

    void removeListener(ProductionStudioCtrlListener listener);
}
