package us.zoom.sdk;

public interface IBOAdminEvent {

    void onHelpRequestReceived(String userId);

    void onStopBOResponse(boolean isSuccess);

    void onStartBOError(BOControllerError ret);

    void onBOEndTimerUpdated(int countdown, boolean isHost);

    void onStartBOResponse(boolean isSuccess);
}
