package us.zoom.sdk;

public interface IShareAction {

    long getSharingID();

    String getSharingUserName();

    MobileRTCSDKError setEvent(IShareActionEvent event);

}
