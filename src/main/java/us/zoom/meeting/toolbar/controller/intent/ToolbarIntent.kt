package us.zoom.meeting.toolbar.controller.intent

/**
 * Requests from the meeting's content and panels: a click on the content or a scene, a single tap, captions, the
 * interpretation and microphone tips, show the toolbar, update an icon.
 */
sealed class ToolbarIntent : IToolbarControllerIntent {
    object ContentClickIntent : ToolbarIntent()

    object SceneClickIntent : ToolbarIntent()

    object OnSingleTap : ToolbarIntent()

    object CaptionsIntent : ToolbarIntent()

    object ShowInterpretationTip : ToolbarIntent()

    object ShowMicrophoneTip : ToolbarIntent()

    object ShowToolbar : ToolbarIntent()

    object UpdateIcon : ToolbarIntent()

    override fun toString(): String = "[ToolbarIntent]: ${javaClass.simpleName}"
}
