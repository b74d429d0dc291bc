package unnamed;

import us.zoom.core.interfaces.IListener;

/**
 * Hears a vendor headset through JabraDeviceManager: its button presses and taps, its connection
 * and its SDK mode. Register with JabraDeviceManager.registerCallback; override what you act on.
 */
public class JabraHeadsetListener implements IListener {
    public void onButtonDown(int buttonId) {
    }

    public void onButtonUp(int buttonId) {
    }

    public void onTap(int buttonId) {
    }

    public void onDoubleTap(int buttonId) {
    }

    public void onLongPress(int buttonId) {
    }

    public void onConnect() {
    }

    public void onConnectFailure(int reasonCode) {
    }

    public void onConnectProgress(int progressCode) {
    }

    public void onDisconnect() {
    }

    public void onModeUpdate() {
    }

    public void onModeUpdateFailure(int reasonCode) {
    }

    public void onValuesRead() {
    }
}
