package us.zoom.sdk;

public interface IShareAction {

    long getSharingID();

    String getSharingUserName();

    MobileRTCSDKError setEvent(IShareActionEvent event);

    /** Shows this share in the app's own video view, placed by the render info. */
    MobileRTCSDKError subscribe(MobileRTCVideoView v, MobileRTCRenderInfo renderInfo);

    /** Stops showing this share in the view. */
    MobileRTCSDKError unSubscribe(MobileRTCVideoView v);

}
