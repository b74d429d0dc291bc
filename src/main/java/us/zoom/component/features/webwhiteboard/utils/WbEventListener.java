package us.zoom.component.features.webwhiteboard.utils;

/**
 * Whiteboard event callbacks: a page event to navigate by, a link to open, the page ready, and a
 * decoded canvas frame (its info and ARGB pixels).
 */
public interface WbEventListener {

    void onNavigate(String message);

    void onReady();

    void onProgress(String message, int[] values);

    void onError(String result);
}
