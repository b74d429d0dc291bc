package us.zoom.component.sdk.meetingsdk.api.annotate

/**
 * The annotation area of the service container: the engine's annotation session.
 */
interface AnnotateApi {
    val annoSession: AnnotationHost
}
