package us.zoom.meeting.toolbar.controller.intent

/**
 * Events the toolbar reacts to: the more-menu tip, the audio device changed, the AI companion shown, the
 * conference session ready.
 */
sealed class ToolbarEventIntent : IToolbarControllerIntent {
    object MoreMenuTip : ToolbarEventIntent()

    object AudioDeviceChanged : ToolbarEventIntent()

    object OnAicPlusShown : ToolbarEventIntent()

    object OnConfSessionReady : ToolbarEventIntent()

    override fun toString(): String = "[ToolbarEventIntent]: ${javaClass.simpleName}"
}
