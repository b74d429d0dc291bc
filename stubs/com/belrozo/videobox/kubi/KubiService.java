/*
 * Stand-in for the Kubi service (a Bluetooth device's service, which can't be had here): what the
 * meeting settings page asks of it. KubiManager hands out the one that runs.
 */
package com.belrozo.videobox.kubi;

import android.os.RemoteException;

public interface KubiService {
    /** Looks for stands nearby; the result comes as the ACTION_KUBI_SCAN_COMPLETE broadcast. */
    void startScan() throws RemoteException;

    /** 4 when a stand is connected. */
    int getConnectionStatus() throws RemoteException;

    KubiDevice getConnectedDevice() throws RemoteException;

    void connectDevice(KubiDevice device) throws RemoteException;
}
