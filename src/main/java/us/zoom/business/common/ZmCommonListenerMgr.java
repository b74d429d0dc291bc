package us.zoom.business.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import us.zoom.libtools.ZmBaseApplication;

/**
 * The process-wide hearer of the device's network: once started, each change of the default network
 * (one coming, going, or changing what it can do) is told, on the main thread, to the listener
 * registered for each kind of user (one listener a kind).
 */
public final class ZmCommonListenerMgr {

    /** The kinds of users of the network state. */
    public enum ListenerType {
        Conf
    }

    /** Hears that the device's network changed. */
    public interface NetworkStateListener {
        void onNetworkState();
    }

    private static final ZmCommonListenerMgr INSTANCE = new ZmCommonListenerMgr();

    private final Map<ListenerType, NetworkStateListener> listeners = new ConcurrentHashMap<>();

    private boolean started = false;

    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(@NonNull Network network) {
            notifyNetworkState();
        }

        @Override
        public void onLost(@NonNull Network network) {
            notifyNetworkState();
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
            notifyNetworkState();
        }
    };

    private ZmCommonListenerMgr() {
    }

    @NonNull
    public static ZmCommonListenerMgr getInstance() {
        return INSTANCE;
    }

    /** Registers the listener of that kind, in place of the one registered before. */
    public void addListener(@NonNull ListenerType type, @NonNull NetworkStateListener listener) {
        listeners.put(type, listener);
    }

    public void removeListener(@NonNull ListenerType type) {
        listeners.remove(type);
    }

    /** Starts hearing the device's network; a second call changes nothing. */
    public synchronized void start() {
        if (started) {
            return;
        }
        Context context = ZmBaseApplication.getAppContext();
        ConnectivityManager cm = context == null ? null : context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return;
        }
        cm.registerDefaultNetworkCallback(networkCallback, new Handler(Looper.getMainLooper()));
        started = true;
    }

    private void notifyNetworkState() {
        for (NetworkStateListener listener : listeners.values()) {
            listener.onNetworkState();
        }
    }
}
