package us.zoom.meeting.toolbar.controller.intent

/**
 * UI events of the meeting screen that concern the toolbar: drive mode left, the more-menu tip or the waiting-
 * to-invite tip to refresh, leave and back pressed, a refresh asked for.
 */
sealed class ToolbarUiIntent : IToolbarControllerIntent {
    object LeaveDriveScene : ToolbarUiIntent()

    object RefreshMoreTip : ToolbarUiIntent()

    object WaitingToInviteTip : ToolbarUiIntent()

    object OnLeaveClicked : ToolbarUiIntent()

    object OnBackPressed : ToolbarUiIntent()

    object OnRefreshRequested : ToolbarUiIntent()

    override fun toString(): String = "[ToolbarUiIntent]: ${javaClass.simpleName}"
}
