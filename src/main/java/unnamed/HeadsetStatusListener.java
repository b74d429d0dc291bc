package unnamed;

/**
 * Hears BluetoothScoController's headset news: after any headset change, whether a wired headset
 * is plugged in and whether a Bluetooth headset is connected; and the Bluetooth SCO audio link
 * coming up or going down.
 */
public interface HeadsetStatusListener {

    void onHeadsetStatusChanged(boolean wiredHeadsetOn, boolean bluetoothHeadsetOn);

    void onBluetoothScoAudioStatus(boolean connected);
}
