package us.zoom.bridge.core.interfaces.service.navigation;

/** Told when a navigation request finds no route to open; message says why. */
public interface NavigationCallback {

    void onLoss(String message);
}
