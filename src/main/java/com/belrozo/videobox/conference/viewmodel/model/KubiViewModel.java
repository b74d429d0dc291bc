package com.belrozo.videobox.conference.viewmodel.model;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.belrozo.videobox.VideoBoxApplication;

/**
 * The meeting screen's link to a Kubi stand, which connects over Bluetooth: whether Bluetooth is
 * on, and asking the user to turn it on. The meeting screen keeps one under its class name.
 */
public class KubiViewModel {

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user (through the system's dialog) to turn Bluetooth on, unless it is on or missing. */
    public void enableBluetooth() {
        if (BluetoothAdapter.getDefaultAdapter() == null || isBluetoothEnabled()) {
            return;
        }
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VideoBoxApplication.getNonNullInstance().startActivity(intent);
    }
}
