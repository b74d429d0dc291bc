package us.zoom.meeting.toolbar.controller.intent

/**
 * Expands or collapses the toolbar, whichever it is not.
 */
sealed class ExpandIntent : IToolbarControllerIntent {
    object ToggleExpand : ExpandIntent()

    override fun toString(): String = "[ExpandIntent]: ${javaClass.simpleName}"
}
