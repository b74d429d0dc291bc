package us.zoom.biz_wrraper.mainboard.dependentapi;

/**
 * What the mainboard scene needs from the app. The app registers it with
 * BizManager.setMainboardDependentApi.
 */
public interface MeetingMainBoardDependentApi {
    /** Wraps the engine's board of this process type for the business scenes. */
    us.zoom.biz_wrraper.mainboard.BizMainBoard createMainBoard(us.zoom.core.model.ZmMainboardType type,
            com.belrozo.videobox.mainboard.IMainBoard board);

    /** A stability (crash) report of the meeting's service is due: the app sends it. */
    void notifyStabilityCrash();

    /** The result of the SDK's authentication (0 when it succeeded). */
    int getSdkAuthResult2();
}
