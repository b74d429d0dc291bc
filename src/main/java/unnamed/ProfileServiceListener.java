package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.helper.LogHelper;

/**
 * Receives the profile proxies that BluetoothRouteSession.scanBluetoothDevice asks for. Profile 1
 * (headset) maps to type 1000, 21 (hearing aid) to 1001 and 22 (LE Audio) to 1002. A connected proxy
 * is stored in the session and its connected devices are added; a disconnected one reports the
 * devices the session holds for that type as gone, then the proxy is dropped.
 */
public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    public final BluetoothRouteSession session;

    public ProfileServiceListener(BluetoothRouteSession session) {
        this.session = session;
    }

    @Override
    public final void onServiceConnected(int profile, BluetoothProfile proxy) {
        BluetoothRouteSession session = this.session;
        int type;
        if (profile == 1) {
            session.bluetoothHeadset = (BluetoothHeadset) proxy;
            type = 1000;
        } else if (profile == 21) {
            session.bluetoothHearingAid = (BluetoothHearingAid) proxy;
            type = 1001;
        } else if (profile == 22) {
            session.bluetoothLeAudio = (BluetoothLeAudio) proxy;
            type = 1002;
        } else {
            return;
        }
        LogHelper.info("ZmBluetoothDeviceManager", "onServiceConnected, profile:%d", Integer.valueOf(profile));
        List<BluetoothDevice> connectedDevices;
        try {
            connectedDevices = proxy.getConnectedDevices();
        } catch (Exception e2) {
            // Without BLUETOOTH_CONNECT the list can't be read; the proxy is still kept.
            LogHelper.error("ZmBluetoothDeviceManager", e2, "onServiceConnected, getConnectedDevices failure");
            return;
        }
        session.updateDevices(connectedDevices, type, true);
    }

    @Override
    public final void onServiceDisconnected(int profile) {
        BluetoothRouteSession session = this.session;
        int type;
        if (profile == 1) {
            type = 1000;
        } else if (profile == 21) {
            type = 1001;
        } else if (profile == 22) {
            type = 1002;
        } else {
            return;
        }
        LogHelper.info("ZmBluetoothDeviceManager", "onServiceDisconnected, profile:%d", Integer.valueOf(profile));
        // The map is read while the proxy is still held, since getDevicesByType returns null once
        // it is gone.
        List<BluetoothDevice> devices = new ArrayList<>();
        synchronized (session.lock) {
            LinkedHashMap<String, BluetoothDevice> map = session.getDevicesByType(type);
            if (map != null) {
                devices.addAll(map.values());
            }
        }
        session.updateDevices(devices, type, false);
        if (type == 1000) {
            session.bluetoothHeadset = null;
        } else if (type == 1001) {
            session.bluetoothHearingAid = null;
        } else {
            session.bluetoothLeAudio = null;
        }
    }
}
