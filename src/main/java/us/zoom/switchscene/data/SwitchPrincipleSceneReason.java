package us.zoom.switchscene.data;

/**
 * Why the meeting screen is asked to switch to another principle scene.
 */
public enum SwitchPrincipleSceneReason {
    CanNotStayInGalleryScene,
    ForceRefresh,
    GallerySceneStateChanged,
    ImmsieveTemplateReloadWhileStayInGalleryScene,
    Init,
    OnActionClickInMultiShareDropList,
    OnClickSwitchInterpretation,
    OnSignLanguageSceneCannotShow,
    OnUserUIEventReceived,
    Recover,
    RecoverByFailOver,
    RecoverWhenCloseShareView,
    RecreateViewPagerAdapter,
    Refresh,
    RefreshPresentingAndWatchWebinar,
    SwitchBetweenMainSceneAndGalleryScene,
    SwitchedDone,
    UnderAttendeeControl,
    ViewPagerIndicatorChanged
}
