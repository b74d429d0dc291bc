package us.zoom.sdk;

public enum ZoomSDKAICompanionQuerySettingOptions {

    Options_None
}
