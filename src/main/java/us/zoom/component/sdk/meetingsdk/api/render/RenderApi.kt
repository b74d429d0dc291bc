package us.zoom.component.sdk.meetingsdk.api.render

/**
 * The render area of the service container: the share renderer and the video renderer.
 */
interface RenderApi {
    fun getShareRender(): ShareRenderNative

    fun getVideoRender(): ExtendedRenderer
}
