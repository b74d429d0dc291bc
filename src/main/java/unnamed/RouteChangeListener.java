package unnamed;

import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Told by an audio route manager (registered in its listeners) when its devices or route change.
 */
public interface RouteChangeListener extends ListenerArrayProvider {
    /** The Bluetooth audio link changed: 0 connected, 1 disconnected. */
    void onAudioDeviceTypeChanged(int state);

    /** The route manager was swapped for another; register with the current one. */
    void onRouteManagerChanged();

    /** A device was added or removed. */
    void onAudioDeviceListChanged();

    /** The current communication device changed. */
    void onAudioRouteSwitched();
}
