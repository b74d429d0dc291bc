package us.zoom.meeting.toolbar.controller.intent

/**
 * Cloud document events that concern the toolbar: its buttons are to be refreshed.
 */
sealed class CloudDocumentIntent : IToolbarControllerIntent {
    object RefreshToolbar : CloudDocumentIntent()

    override fun toString(): String = "[CloudDocumentIntent]: ${javaClass.simpleName}"
}
