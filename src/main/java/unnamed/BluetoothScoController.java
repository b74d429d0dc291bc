package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.core.helper.AppContextProvider;

import us.zoom.core.helper.LogHelper;

/**
 * Process-wide record of whether the audio engine routes Bluetooth headset audio through SCO. When
 * SCO support is withdrawn, a SCO link still up is stopped so the audio falls back to the device.
 * It also follows the headsets: from its first listener on it hears the system's wired-headset,
 * Bluetooth-headset and SCO-audio broadcasts, keeps what they say and passes each change on.
 */
public final class BluetoothScoController {
    private static final String TAG = "BluetoothScoController";
    private static BluetoothScoController instance = null;
    private boolean scoSupported = true;
    /** A Bluetooth hands-free headset is connected. */
    public volatile boolean isBluetoothHeadsetOn;
    /** A wired headset is plugged in. */
    public volatile boolean isWiredHeadsetOn;
    /** The Bluetooth SCO audio link is up. */
    public volatile boolean isBluetoothScoConnected;
    /** A start of the SCO link was asked for and the link has not come up or failed yet. */
    public volatile boolean scoStarting;
    /** A stop of the SCO link was asked for and the link has not gone down yet. */
    public volatile boolean scoStopping;
    /** The SCO link went down without a stop being asked for; cleared when it comes up again or is stopped. */
    public volatile boolean scoRecovering;
    /** What the controller knows of the plugged-in and connected headsets. */
    public final HeadsetState headsetState = new HeadsetState();
    private final CopyOnWriteArrayList<HeadsetStatusListener> listeners = new CopyOnWriteArrayList<>();
    private BroadcastReceiver receiver;

    public static synchronized BluetoothScoController getInstance() {
        if (instance == null) {
            instance = new BluetoothScoController();
        }
        return instance;
    }

    /** The name of a connected hands-free (SCO) headset, or null when none is connected. */
    public synchronized String getDeviceName() {
        BluetoothRouteSession deviceManager = BluetoothRouteSession.getInstance();
        synchronized (deviceManager.lock) {
            for (BluetoothDevice device : deviceManager.hfpDevicesByAddress.values()) {
                return device.getName();
            }
        }
        return null;
    }

    public void addListener(HeadsetStatusListener listener) {
        if (listener != null && listeners.addIfAbsent(listener)) {
            startMonitoring();
        }
    }

    public void removeListener(HeadsetStatusListener listener) {
        listeners.remove(listener);
    }

    /** Registers for the headset broadcasts once and reads the state the device is in now. */
    private synchronized void startMonitoring() {
        Context context = AppContextProvider.getAppContext();
        if (receiver != null || context == null) {
            return;
        }
        headsetState.reset();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                onHeadsetBroadcast(intent);
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        context.registerReceiver(receiver, filter);
    }

    private void onHeadsetBroadcast(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            boolean on = intent.getIntExtra("state", 0) == 1;
            if (on == isWiredHeadsetOn) {
                return;
            }
            isWiredHeadsetOn = on;
            notifyHeadsetStatus();
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            if (state != BluetoothProfile.STATE_CONNECTED && state != BluetoothProfile.STATE_DISCONNECTED) {
                return;
            }
            boolean on = state == BluetoothProfile.STATE_CONNECTED;
            if (on == isBluetoothHeadsetOn) {
                return;
            }
            isBluetoothHeadsetOn = on;
            notifyHeadsetStatus();
        } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            if (state != AudioManager.SCO_AUDIO_STATE_CONNECTED && state != AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                return;
            }
            boolean connected = state == AudioManager.SCO_AUDIO_STATE_CONNECTED;
            scoRecovering = !connected && !scoStarting && !scoStopping && isBluetoothScoConnected;
            scoStarting = false;
            if (!connected) {
                scoStopping = false;
            }
            updateScoAudioState(connected);
        }
    }

    /** Takes the SCO audio link's state and tells the listeners. */
    public void updateScoAudioState(boolean connected) {
        isBluetoothScoConnected = connected;
        for (HeadsetStatusListener listener : listeners) {
            listener.onBluetoothScoAudioStatus(connected);
        }
    }

    /**
     * Readies a Bluetooth headset for audio without SCO (the engine does not route through it): the
     * SCO link and the speakerphone stay off, so the audio goes to the headset over A2DP.
     */
    public void prepareHeadset() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /** A Bluetooth audio device is attached; read from the audio outputs, which need no Bluetooth permission. */
    public boolean hasBluetoothDevice() {
        Context context = AppContextProvider.getAppContext();
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return isBluetoothHeadsetOn;
        }
        for (android.media.AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
        }
        return false;
    }

    private void notifyHeadsetStatus() {
        for (HeadsetStatusListener listener : listeners) {
            listener.onHeadsetStatusChanged(isWiredHeadsetOn, isBluetoothHeadsetOn);
        }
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

    /** The engine routes Bluetooth headset audio through SCO (as last given to updateScoSupport). */
    public synchronized boolean isSupported() {
        return scoSupported;
    }

    /** Starts the Bluetooth SCO audio link, so that the audio goes to the Bluetooth headset. */
    public void startSco() {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            scoStarting = true;
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
        }
    }

    /** Stops the Bluetooth SCO audio link; the audio falls back to the device. */
    public void stopSco() {
        scoRecovering = false;
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            scoStopping = true;
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
    }

    /** The headsets as the controller knows them. */
    public final class HeadsetState {

        /** Reads the headsets afresh from the device: a wired one plugged in, a Bluetooth one connected, the SCO link up. */
        public void reset() {
            AudioManager audioManager = getAudioManager();
            if (audioManager != null) {
                isWiredHeadsetOn = audioManager.isWiredHeadsetOn();
                isBluetoothScoConnected = audioManager.isBluetoothScoOn();
            }
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                isBluetoothHeadsetOn = adapter != null
                        && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
            } catch (SecurityException e) {
                LogHelper.warn(TAG, "no Bluetooth permission to read the headset state");
            }
        }
    }

    private static AudioManager getAudioManager() {
        Context context = AppContextProvider.getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
