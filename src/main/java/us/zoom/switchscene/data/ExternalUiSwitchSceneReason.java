package us.zoom.switchscene.data;

/**
 * The conference events outside the scene pager that make it re-check which scenes it shows.
 */
public enum ExternalUiSwitchSceneReason {
    AttendeeUserListChanged,
    ConfParcticeSessionChangedForAttendee,
    HostChanged,
    OnHostChanged,
    OnMyAudioSourceTypeChanged,
    OnReceiveVideoPrivilegeChanged,
    OnShareFocusWhitelistChanged,
    OnUserUIEventReceived,
    OnUserVideoOrderChanged,
    OnVideoStatusChanged,
    ParcticeSessionStatusChanged,
    RefreshAttendeeControl,
    RefreshPresentingAndWatchWebinar,
    ReloadImmersiveMode,
    ShowOrHideMyself,
    ShowOrHideParticipantVideo,
    UpdateImmesiveMode,
    UserGrStatusChanged,
    UserJoin,
    UserLeft
}
