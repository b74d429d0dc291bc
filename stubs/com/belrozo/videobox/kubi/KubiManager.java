/*
 * Stand-in for the manager of a Kubi: a robotic stand (a Bluetooth device) that holds the phone or
 * tablet and turns it to follow the meeting (the device and its service can't be had here). It
 * keeps whether the stand is active for the meeting's video, and starts and stops the stand-in
 * service (KubiService) for the meeting settings page; no stand is ever connected.
 */
package com.belrozo.videobox.kubi;

import android.content.Context;

import androidx.annotation.Nullable;

public class KubiManager {

    private static KubiManager instance;

    private boolean active;

    private KubiManager() {
    }

    /** The one manager; null without a context. */
    @Nullable
    public static synchronized KubiManager getInstance(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        if (instance == null) {
            instance = new KubiManager();
        }
        return instance;
    }

    /** The stand follows the meeting while the user's video is on. */
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    /** Starts looking for Kubi stands nearby over Bluetooth: the stand-in has no Bluetooth stack, so it finds none. */
    public void startScan() {
    }

    /** The names of the Kubi stands the last scan found, in the order found: none here. */
    public java.util.List<String> getFoundDeviceNames() {
        return java.util.Collections.emptyList();
    }

    /** Connects to the found stand of that name and makes it the meeting's stand: no stand is ever found here, so no. */
    public boolean connectDevice(String deviceName) {
        return false;
    }

    /** Told when the Kubi service starts and stops; the meeting settings page listens while shown. */
    public interface Listener {
        void onKubiServiceConnected(KubiService kubiService);

        void onKubiServiceDisconnected();
    }

    private final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Nullable
    private KubiService kubiService;

    private boolean autoConnect = true;

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** The running service; null until startKubiService. */
    @Nullable
    public KubiService getKubiService() {
        return kubiService;
    }

    /** Starts the service (the action says whether it connects on its own) and tells the listeners. */
    public void startKubiService(String action) {
        if (kubiService != null) {
            return;
        }
        setAutoConnect(!action.endsWith("_NO_AUTO_CONNECT"));
        kubiService = new StandInKubiService();
        for (Listener listener : listeners) {
            listener.onKubiServiceConnected(kubiService);
        }
    }

    public void stopKubiService() {
        if (kubiService == null) {
            return;
        }
        kubiService = null;
        for (Listener listener : listeners) {
            listener.onKubiServiceDisconnected();
        }
    }

    /** Whether the service connects to the nearest stand on its own. */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    /** The service without a Bluetooth stack: its scans find no stand, so none is ever connected (status 0). */
    private static final class StandInKubiService implements KubiService {
        @Override
        public void startScan() {
        }

        @Override
        public int getConnectionStatus() {
            return 0;
        }

        @Nullable
        @Override
        public KubiDevice getConnectedDevice() {
            return null;
        }

        @Override
        public void connectDevice(KubiDevice device) {
        }
    }
}
