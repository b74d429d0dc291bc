package us.zoom.component.features.webwhiteboard.web;

/**
 * Receives the messages the whiteboard page posts through the JS bridge.
 */
public interface WbMessageCallback {

    void onMessage(String message);
}
