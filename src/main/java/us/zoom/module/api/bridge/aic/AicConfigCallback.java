package us.zoom.module.api.bridge.aic;

/**
 * Told when the AI companion's configuration changes (enabled, available), so a screen can redraw
 * its AI companion entry.
 */
public interface AicConfigCallback {
    void onAicConfigChanged();
}
