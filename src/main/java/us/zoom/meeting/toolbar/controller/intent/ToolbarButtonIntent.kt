package us.zoom.meeting.toolbar.controller.intent

/**
 * Toolbar button events: the participants button was clicked, the switch-camera button was clicked.
 */
sealed class ToolbarButtonIntent : IToolbarControllerIntent {
    object ParticipantsButtonClicked : ToolbarButtonIntent()

    object SwitchCamera : ToolbarButtonIntent()

    override fun toString(): String = "[ToolbarButtonIntent]: ${javaClass.simpleName}"
}
