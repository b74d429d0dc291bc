package us.zoom.component.sdk.meetingsdk.api.video

/**
 * The video area of the service container: the engine's video session.
 */
interface VideoApi {
    val videoSession: MeetingVideoApi
}
