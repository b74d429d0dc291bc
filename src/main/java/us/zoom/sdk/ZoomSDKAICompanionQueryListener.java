package us.zoom.sdk;

public interface ZoomSDKAICompanionQueryListener {

    void onQuerySettingChanged(ZoomSDKAICompanionQuerySettingOptions option);

    void onQueryStateNotSupported();

    void onSendQueryPrivilegeChanged(Boolean canSendQuery);

    void onFailedToStartQuery(boolean notSupportByHostSetting);

    void onFailedToRequestSendQuery(boolean isRejected);

    void onQueryEnableActionCallback(ZoomSDKEnableQueryActionHandler handler);
}
