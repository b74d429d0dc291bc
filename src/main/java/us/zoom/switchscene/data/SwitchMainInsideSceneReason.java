package us.zoom.switchscene.data;

/**
 * Why the main scene is asked to switch to another inside scene.
 */
public enum SwitchMainInsideSceneReason {
    ConfParcticeSessionChangedForAttendee,
    CurrentSceneIsOutdate,
    OnInstanceTypeChanged,
    OnMainSceneConfigurationChanged,
    OnUserListOrRoleChanged,
    OnUserVideoOrderChanged,
    ParcticeSessionStatusChanged,
    Recover,
    Refresh,
    RefreshPresentingAndWatchWebinar,
    UpdateSwitchedScene
}
