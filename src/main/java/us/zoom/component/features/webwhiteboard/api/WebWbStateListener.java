/*
 * Callbacks for whiteboard data, start, state and visibility events;
 * WebWbManager.getWebWbController returns one once initialized.
 */
package us.zoom.component.features.webwhiteboard.api;

public interface WebWbStateListener {
    void onWbDataReceived(String key, byte[] data);

    void onWbStarted();

    void onWbStateChanged(int state, String info, long extra);

    void onWbVisibilityChanged(boolean visible);
}
