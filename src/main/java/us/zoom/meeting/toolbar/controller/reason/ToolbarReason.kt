package us.zoom.meeting.toolbar.controller.reason

/**
 * Why the toolbar is asked to show: the share presenter's screen asks for it.
 */
sealed class ToolbarReason {
    object SharePresenter : ToolbarReason()

    override fun toString(): String = "[ToolbarReason]: ${javaClass.simpleName}"
}
