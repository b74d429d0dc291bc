package us.zoom.component.sdk.annotatesdk.api.jni;

/**
 * The annotation engine's drawing layers: the overlay drawn over shared content and the
 * whiteboard's board page.
 */
public interface AnnoRenderApi {
    AnnoLayerApi getOverlayApi();

    AnnoLayerApi getBoardPageApi();
}
