package us.zoom.component.features.webwhiteboard.data

/**
 * One whiteboard event as WebWbViewModel.postEvent hands it to the observers of eventData: the
 * event type, its name and one numeric argument.
 */
data class WbEvent(
    val type: Int,
    val what: String?,
    val arg1: Long
)
