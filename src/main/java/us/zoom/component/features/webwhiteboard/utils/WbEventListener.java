package us.zoom.component.features.webwhiteboard.utils;

/**
 * Whiteboard event callbacks; onMessage comes plain or with int values.
 */
public interface WbEventListener {

    void onMessage(String message);

    void onUpdate();

    void onMessage(String message, int[] values);

    void onResult(String result);
}
