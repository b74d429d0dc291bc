package us.zoom.meeting.toolbar.controller.intent

/**
 * Scene changes that concern the toolbar: the meeting entered drive mode.
 */
sealed class ToolbarSceneIntent : IToolbarControllerIntent {
    object EnterDriveScene : ToolbarSceneIntent()

    override fun toString(): String = "[ToolbarSceneIntent]: ${javaClass.simpleName}"
}
