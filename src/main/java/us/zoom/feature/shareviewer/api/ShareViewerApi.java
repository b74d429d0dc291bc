package us.zoom.feature.shareviewer.api;

/**
 * What the meeting hands to the share viewer when it initializes it: the viewer controls.
 */
public interface ShareViewerApi {
    ShareViewerInfoApi getViewerApi();
}
