package us.zoom.sdk;

import us.zoom.core.interfaces.IListener;

public interface ZoomSDKAICompanionQueryListener extends IListener {

    void onQuerySettingChanged(ZoomSDKAICompanionQuerySettingOptions option);

    void onQueryStateNotSupported();

    void onSendQueryPrivilegeChanged(Boolean canSendQuery);

    void onFailedToStartQuery(boolean notSupportByHostSetting);

    void onFailedToRequestSendQuery(boolean isRejected);

    void onQueryEnableActionCallback(ZoomSDKEnableQueryActionHandler handler);
}
