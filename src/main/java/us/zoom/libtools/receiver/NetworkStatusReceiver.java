package us.zoom.libtools.receiver;

/**
 * The device's network changes as the phone screens hear them: each change reports the network
 * before and after it (whether it is a mobile network, the Wi-Fi signal level, the network's
 * name). The phone's call manager holds the listeners and tells them.
 */
public final class NetworkStatusReceiver {

    private NetworkStatusReceiver() {
    }

    /** Told of each network change, with the network before and after it. */
    public interface NetworkStatusListener {
        void onNetworkStateChanged(boolean isPrevMobileNetwork, int prevWifiSignalLevel, String prevNetSSID,
                boolean isCurrentMobileNetwork, int newWifiSignalLevel, String newNetSSID);
    }

    /** A listener that lets every change pass; screens override the changes they act on. */
    public static class SimpleNetworkStatusListener implements NetworkStatusListener {
        @Override
        public void onNetworkStateChanged(boolean isPrevMobileNetwork, int prevWifiSignalLevel, String prevNetSSID,
                boolean isCurrentMobileNetwork, int newWifiSignalLevel, String newNetSSID) {
        }
    }
}
