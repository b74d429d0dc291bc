package us.zoom.switchscene.data;

/**
 * Why the current scene is asked to refresh.
 */
public enum RefreshSceneReason {
    ActiveVideoForDeck,
    CurrentProducerIsNotPublishing,
    ExitImmersive,
    ImmersiveModeChanged,
    OnProctoringModeChanged,
    OnSelectedShareSourceChanged,
    OnShareSessionCompleted,
    OnShareSwitchInGr,
    OnShareViewClosed,
    OnUserUIEventReceived,
    OnViewPagerShowContent
}
