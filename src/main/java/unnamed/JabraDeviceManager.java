/*
 * Static helper for a headset SDK. It sets up one shared BleScanner, adds a callback to the
 * scanner's dispatcher and posts a connect attempt to the main thread half a second later.
 * Listeners are kept in a shared registry, where re-registering an equal listener leaves a single
 * copy. connect acts only while BluetoothScoController reports a headset on and support, and only
 * when the scanner is not in state 2.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;

public abstract class JabraDeviceManager {
    private static final String TAG = "JabraDeviceManager";
    public static final ListenerRegistry listeners = new ListenerRegistry();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static BleScanner sdk = null;
    public static final JabraConnectListener jabraListener = new JabraConnectListener();
    public static final JabraHeadsetDispatcher callback = new JabraHeadsetDispatcher();

    /**
     * A null listener is ignored.
     */
    public static void registerCallback(JabraHeadsetListener listener) {
        if (listener == null) {
            return;
        }
        ListenerRegistry listenerRegistry = listeners;
        ListenerArrayProvider[] registered = listenerRegistry.getAll();
        for (ListenerArrayProvider existing : registered) {
            // Any equal listener already present is removed first, so registering again does not
            // add a second copy.
            if (Intrinsics.areEqual(existing, listener)) {
                listenerRegistry.remove(listener);
            }
        }
        listenerRegistry.add(listener);
    }

    public static void init(Context context) {
        try {
            // Once sdk is set, later init calls do nothing.
            if (sdk == null) {
                BpSdkConfig.debugEnabled = false;
                LogHelper.e(TAG, "Jabra initJabraSDK");
                Log.d("BPSdk", "BP SDK4.8.2 in use");
                Context applicationContext = context.getApplicationContext();
                BleScanner scanner;
                // The class lock makes concurrent callers share one scanner, which is built with
                // the application context.
                synchronized (BleScanner.class) {
                    scanner = BleScanner.instance;
                    if (scanner == null) {
                        scanner = new BleScanner(applicationContext);
                        BleScanner.instance = scanner;
                    }
                }
                sdk = scanner;
                Set callbacks = scanner.dispatcher.callbacks;
                // callbacks is a Set, so adding the same callback again has no effect.
                callbacks.add(callback);
                Log.d("BP_SDK", "mCallback size: " + callbacks.size());

                // Defers the first connect attempt by 500 ms on the main looper.
                mainHandler.postDelayed(JabraDeviceManager::connect, 500L);
            }
        } catch (Exception exc) {
            // If the failure happens before sdk is assigned, sdk stays null and a later init call
            // tries again.
            LogHelper.warn(TAG, Intrinsics.stringPlus("Jabra initJabraSDK, error: ", exc));
        }
    }

    public static void connect() {
        if (!isConnectable()) {
            return;
        }
        try {
            BleScanner scanner = sdk;
            // Nothing happens while the scanner is null or its state equals 2.
            if (scanner != null && scanner.state != 2) {
                scanner.connect();
                LogHelper.e(TAG, "Jabra connectJabraDevice");
            }
        } catch (Exception exc) {
            // Errors are logged and not rethrown, so the delayed call posted to the main handler
            // does not propagate them.
            LogHelper.warn(TAG, Intrinsics.stringPlus("connectJabraDevice, error : ", exc));
        }
    }

    public static boolean isConnectable() {
        return BluetoothScoController.getInstance().isBluetoothHeadsetOn && BluetoothScoController.getInstance().isSupported();
    }
}
