package us.zoom.component.sdk.annotatesdk.api.jni;

/**
 * A drawing layer of the annotation engine (the overlay or the board page) for one render view.
 */
public interface AnnoLayerApi {
    /**
     * Creates the layer for the conference instance type and render view; returns its handle, or
     * 0 when none was made.
     */
    long init(int type, long renderViewHandle);
}
