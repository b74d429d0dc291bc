/*
 * Stand-in for the headset of the vendor headset SDK (the SDK of Bluetooth headsets with a
 * programmable push-to-talk button, which it finds over BLE and the headset profile; no registry
 * serves it). It keeps the callbacks an app adds and the SDK mode the app enables; the stand-in
 * has no Bluetooth stack, so a connect finds no headset and tells the callbacks so.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BleScanner {
    /** Connect failure: no headset was found. */
    public static final int CONNECT_FAILURE_NO_HEADSET = 1;
    /** The one headset object; made by the first caller. */
    public static BleScanner instance;
    /** 0 not connected, 1 connecting, 2 connected. */
    public int state;
    /** The connected headset can be put in SDK mode (its button reported to the app). */
    public boolean sdkModeAvailable;
    private boolean sdkMode;
    public final Dispatcher dispatcher = new Dispatcher();

    public BleScanner(Context context) {
    }

    /** Looks for a headset: none is found, so each callback hears the failure. */
    public void connect() {
        for (JabraHeadsetCallback callback : dispatcher.callbacks) {
            callback.onConnectFailure(CONNECT_FAILURE_NO_HEADSET);
        }
    }

    public boolean isInSdkMode() {
        return sdkMode;
    }

    public void enableSdkMode() {
        sdkMode = true;
    }

    /** Holds the callbacks the app adds; a set, so each is held once. */
    public static final class Dispatcher {
        public final Set<JabraHeadsetCallback> callbacks = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }
}
