package us.zoom.sdk;

public interface IMeetingPollingCtrlEvent {

    void onPollingActionResult(SDKPollingActionType actionType, String pollingId, boolean success, String errorMessage);

    void onPollingListUpdated();

    void onPollingStatusChanged(String pollingId, SDKPollingStatus sdkPollingStatus);

    void onPollingResultUpdated(String pollingId);

    void onPollingQuestionImageDownloaded(String pollingId, String imagePath);

    void onPollingElapsedTime(String pollingId, long secondsSince1970);

    void onPollingInactive();

    void onGetRightAnswerListPrivilege(boolean canGet);
}
