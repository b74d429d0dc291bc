package us.zoom.meeting.toolbar.controller.intent

/**
 * Conference changes the toolbar refreshes on: the video status or the user events changed.
 */
sealed class RefreshIntent : IToolbarControllerIntent {
    object VideoStatusChanged : RefreshIntent()

    object UserEventsChanged : RefreshIntent()

    override fun toString(): String = "[RefreshIntent]: ${javaClass.simpleName}"
}
