package us.zoom.sdk;

public enum SDKPollingActionType {

    SDKPollingActionType_Delete,
    SDKPollingActionType_Duplicate,
    SDKPollingActionType_Error,
    SDKPollingActionType_ShareResult,
    SDKPollingActionType_Start,
    SDKPollingActionType_Stop,
    SDKPollingActionType_StopShareResult,
    SDKPollingActionType_Submit,
    SDKPollingActionType_Unknown
}
