package us.zoom.module.data.model;

/** Told whether a navigation request reached its page. */
public interface NavigationCallback {

    /** The page was found and opened. */
    void onArrival();

    /** The page could not be opened; message says why. */
    void onFailure(String message);
}
