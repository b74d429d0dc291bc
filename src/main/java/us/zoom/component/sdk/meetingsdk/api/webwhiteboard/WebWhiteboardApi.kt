package us.zoom.component.sdk.meetingsdk.api.webwhiteboard

/**
 * The web whiteboard area of the service container.
 */
interface WebWhiteboardApi {
    fun webWhiteboard(): WebWhiteboardApi2
}
