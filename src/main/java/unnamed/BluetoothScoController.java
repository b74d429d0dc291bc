package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioManager;

import us.zoom.core.helper.LogHelper;

/**
 * Process-wide record of whether the audio engine routes Bluetooth headset audio through SCO. When
 * SCO support is withdrawn, a SCO link still up is stopped so the audio falls back to the device.
 */
public final class BluetoothScoController {
    private static final String TAG = "BluetoothScoController";
    private static BluetoothScoController instance = null;
    private boolean scoSupported = true;

    public static synchronized BluetoothScoController getInstance() {
        if (instance == null) {
            instance = new BluetoothScoController();
        }
        return instance;
    }

    /** The name of a connected hands-free (SCO) headset, or null when none is connected. */
    public synchronized String getDeviceName() {
        BluetoothDeviceManager deviceManager = BluetoothDeviceManager.getInstance();
        synchronized (deviceManager.lock) {
            for (BluetoothDevice device : deviceManager.hfpDevicesByAddress.values()) {
                return device.getName();
            }
        }
        return null;
    }

    /** Takes the engine's SCO support; a change from supported to not stops a running SCO link. */
    public synchronized void updateScoSupport(Context context, boolean supported) {
        boolean wasSupported = scoSupported;
        scoSupported = supported;
        if (wasSupported && !supported && context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null && audioManager.isBluetoothScoOn()) {
                LogHelper.info(TAG, "SCO no longer supported, stopping the SCO link");
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
    }
}
