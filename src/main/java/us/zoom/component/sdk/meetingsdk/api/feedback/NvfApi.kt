package us.zoom.component.sdk.meetingsdk.api.feedback

/**
 * The feedback area of the service container.
 */
interface NvfApi {
    fun getNvfNative(): FeedbackCallback
}
