/*
 * Stand-in for the listener interface of the vendor headset SDK (the SDK of Bluetooth headsets
 * with a programmable push-to-talk button; no registry serves it): what the SDK tells an app about
 * the headset. JabraDeviceManager hands its dispatcher to the SDK through BleScanner.
 */
package unnamed;

public interface JabraHeadsetCallback {
    void onButtonDown(int buttonId);

    void onButtonUp(int buttonId);

    void onTap(int buttonId);

    void onDoubleTap(int buttonId);

    void onLongPress(int buttonId);

    void onConnect();

    void onConnectFailure(int reasonCode);

    void onConnectProgress(int progressCode);

    void onDisconnect();

    void onModeUpdate();

    void onModeUpdateFailure(int reasonCode);

    void onValuesRead();

    void onEnterpriseValuesRead();

    void onHeadsetLogChange(String log);

    void onProximityChange(int status);
}
