package us.zoom.meeting.toolbar.controller.intent

/**
 * Marks the end of a dispatch round of toolbar intents.
 */
sealed class DispatchIntent : IToolbarControllerIntent {
    object DispatchEnd : DispatchIntent()

    override fun toString(): String = "[DispatchIntent]: ${javaClass.simpleName}"
}
