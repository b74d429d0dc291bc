package us.zoom.meeting.toolbar.controller.intent

/**
 * Far-end camera control events for the toolbar: the camera control request was approved.
 */
sealed class FeccIntent : IToolbarControllerIntent {
    object FeccApproved : FeccIntent()

    override fun toString(): String = "[FeccIntent]: ${javaClass.simpleName}"
}
