package us.zoom.sdk;

public interface ZoomSDKAICompanionQueryHelper {

    void addListener(ZoomSDKAICompanionQueryListener listener);

    boolean canChangeQuerySetting();

    MobileRTCSDKError changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options);

    ZoomSDKAICompanionQuerySettingOptions getSelectedQuerySetting();

    void removeListener(ZoomSDKAICompanionQueryListener listener);
}
