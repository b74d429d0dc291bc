package us.zoom.biz_wrraper.mainboard.dependentapi;

/**
 * What the mainboard scene needs from the app. The app registers it with
 * BizManager.setMainboardDependentApi.
 */
public interface MeetingMainBoardDependentApi {
    /** A stability (crash) report of the meeting's service is due: the app sends it. */
    void notifyStabilityCrash();

    /** The result of the SDK's authentication (0 when it succeeded). */
    int getSdkAuthResult2();
}
