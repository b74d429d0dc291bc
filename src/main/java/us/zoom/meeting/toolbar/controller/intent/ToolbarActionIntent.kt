package us.zoom.meeting.toolbar.controller.intent

/**
 * Direct actions on the toolbar: hide it, toggle it, expand or collapse it, lock it in place or unlock it.
 */
sealed class ToolbarActionIntent : IToolbarControllerIntent {
    object Hide : ToolbarActionIntent()

    object Toggle : ToolbarActionIntent()

    object Expand : ToolbarActionIntent()

    object Collapse : ToolbarActionIntent()

    object Lock : ToolbarActionIntent()

    object Unlock : ToolbarActionIntent()

    override fun toString(): String = "[ToolbarActionIntent]: ${javaClass.simpleName}"
}
