package us.zoom.business.interfaces;

/**
 * A PTUiListener for listeners that follow only some of the PT app's events: each event it does
 * not override is ignored.
 */
public interface PTAppEventListener extends PTUiListener {

    @Override
    default void onPTAppEvent(int event, long result) {
    }

    @Override
    default void onDataNetworkStatusChanged(boolean connected) {
    }

    @Override
    default void onPTAppCustomEvent(int event, long result) {
    }
}
