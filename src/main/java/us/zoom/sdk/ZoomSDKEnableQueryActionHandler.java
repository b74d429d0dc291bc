package us.zoom.sdk;

public interface ZoomSDKEnableQueryActionHandler {

    MobileRTCSDKError cancel();

    MobileRTCSDKError confirm();

    String getTipTitle();

    String getTipString();
}
