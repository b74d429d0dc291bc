package us.zoom.meeting.toolbar.controller.reason

/**
 * Why the toolbar's visibility is changed: the Kubi choice dialog is shown.
 */
sealed class ToolbarChangeReason {
    object KubiChoice : ToolbarChangeReason()

    override fun toString(): String = "[ToolbarChangeReason]: ${javaClass.simpleName}"
}
