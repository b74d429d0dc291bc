package us.zoom.biz_interface_protocol.video;

/**
 * Video scene returned by BizManager.getVideoScene: the local user's video, its mirror and the
 * video effects the meeting allows. Outcomes of starting and stopping video go to the scene
 * listener.
 */
public interface VideoScene {
    boolean canUse3DAvatar();

    void setSceneListener(VideoSceneListener listener);

    boolean toggleVideoMirror();

    boolean onVideoEvent(int eventType, String eventData, int eventParam);

    void onDestroyed();

    void onVideoReset();

    boolean isVideoRotated();

    boolean isVideoMirrored();

    boolean isVideoPreviewing();

    boolean isVideoFilterEnabled();

    boolean isVirtualBackgroundEnabled();

    boolean isVideoEffectEnabled();

    boolean isVideoFeatureAvailable(int feature);

    boolean is3DAvatarEnabled();

    boolean isVideoMuted();

    boolean isVideoSupported();

    boolean toggleVideoStatus();
}
