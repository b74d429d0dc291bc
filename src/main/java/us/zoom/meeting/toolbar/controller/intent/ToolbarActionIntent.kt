package us.zoom.meeting.toolbar.controller.intent

/**
 * Direct actions on the toolbar: hide it, toggle it, expand or collapse it, lock it in place or unlock it; and
 * the events that act on it: a key pressed, the audio type changed, a stop of the breakout rooms asked for.
 */
sealed class ToolbarActionIntent : IToolbarControllerIntent {
    object Hide : ToolbarActionIntent()

    object Toggle : ToolbarActionIntent()

    object Expand : ToolbarActionIntent()

    object Collapse : ToolbarActionIntent()

    object Lock : ToolbarActionIntent()

    object Unlock : ToolbarActionIntent()

    object OnKeyDown : ToolbarActionIntent()

    object OnAudioTypeChanged : ToolbarActionIntent()

    object OnBoStopRequested : ToolbarActionIntent()

    override fun toString(): String = "[ToolbarActionIntent]: ${javaClass.simpleName}"
}
