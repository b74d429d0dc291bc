package us.zoom.meeting.toolbar.controller.intent

/**
 * Gestures over the meeting content that concern the toolbar: the user slid up.
 */
sealed class ToolbarGestureIntent : IToolbarControllerIntent {
    object SlideUp : ToolbarGestureIntent()

    override fun toString(): String = "[ToolbarGestureIntent]: ${javaClass.simpleName}"
}
