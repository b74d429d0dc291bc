package us.zoom.zapp.internal.app.base;

/**
 * A process's container of Zoom Apps (the meeting's or the main app's): it hands the engine's
 * enabled-feature mask to each app it owns, which turns itself on or off by its own bit.
 */
public interface ZappApp {
    void onFeaturesChanged(int features);
}
