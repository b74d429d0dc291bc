package us.zoom.switchscene.data;

/**
 * Why a scene switch was requested from outside the scene pager.
 */
public enum SwitchSceneReason {
    ApplyImmersiveView,
    CurrentProducerIsPublishing,
    EnterProctoringMode,
    MeetingServiceRequest,
    OnSwitchProctoringAndShareViewer,
    OnSwitchToShareButtonClick,
    PinVideoAnimationEnd,
    RestoreHostVideoLayout,
    UnpinVideoAnimationRepeat,
    WatchWebniar
}
