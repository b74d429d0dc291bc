package us.zoom.sdk;

public enum SDKPollingStatus {

    SDKPollingStatus_ShareResult,
    SDKPollingStatus_Started,
    SDKPollingStatus_Initial,
    SDKPollingStatus_Ended
}
