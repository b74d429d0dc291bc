package us.zoom.presentmode.common.api;

/**
 * What the present-mode viewer reports to the page that hosts it: zoom changes of the shown
 * content and the moment the viewer is ready to show it.
 */
public interface PresentModeViewerStatusListener {
    void onZoomChanged(float previousZoom, float currentZoom);

    void onViewerReady();
}
