package us.zoom.business.interfaces;

/**
 * Receives the PT app's events: login and logout results and the data network's state.
 */
public interface PTUiListener {

    void onPTAppEvent(int event, long result);

    void onDataNetworkStatusChanged(boolean connected);

    void onPTAppCustomEvent(int event, long result);
}
