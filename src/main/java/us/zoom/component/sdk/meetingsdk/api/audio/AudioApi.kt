package us.zoom.component.sdk.meetingsdk.api.audio

/**
 * The audio area of the service container: the engine's audio session.
 */
interface AudioApi {
    val audioSession: AudioControl
}
