package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothHearingAid;
import android.bluetooth.BluetoothLeAudio;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.core.helper.LogHelper;

/**
 * The connected Bluetooth audio devices by profile (headset 1000, hearing aid 1001, LE audio
 * 1002), keyed by address, and the profile proxies. It tells the state machine when a device comes
 * (message 1) or goes (message 2), with the profile in arg1, and clears the communication device
 * it set.
 */
public final class BluetoothDeviceManager implements BluetoothProfile.ServiceListener {
    private static final String TAG = "ZmBluetoothDeviceManager";
    /** The instance; cleared on release. */
    public static BluetoothDeviceManager sField;

    public final Object lock = new Object();
    public boolean started = false;
    public Context context;
    public AudioManager audioManager;
    /** Whether the headset profile is used (SCO available off call). */
    public boolean headsetProfileEnabled;
    public BluetoothAudioStateMachine stateMachine;
    public BluetoothHeadset headset;
    public BluetoothHearingAid hearingAid;
    public BluetoothLeAudio leAudio;
    public final LinkedHashMap<String, BluetoothDevice> hfpDevicesByAddress = new LinkedHashMap<>();
    public final LinkedHashMap<String, BluetoothDevice> hearingAidDevicesByAddress = new LinkedHashMap<>();
    public final LinkedHashMap<String, BluetoothDevice> leAudioDevicesByAddress = new LinkedHashMap<>();
    /** Whether this manager set a device of that profile as the communication device. */
    public boolean headsetCommunicationSet;
    public boolean hearingAidCommunicationSet;
    public boolean leAudioCommunicationSet;

    public static synchronized BluetoothDeviceManager getInstance() {
        if (sField == null) {
            sField = new BluetoothDeviceManager();
        }
        return sField;
    }

    /** Asks the adapter for the proxies of the profiles in use; each connected device is then added. */
    public final void scanBluetoothDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || context == null) {
            return;
        }
        try {
            if (headsetProfileEnabled) {
                adapter.getProfileProxy(context, this, BluetoothProfile.HEADSET);
            }
            if (Build.VERSION.SDK_INT >= 29) {
                adapter.getProfileProxy(context, this, BluetoothProfile.HEARING_AID);
            }
            if (Build.VERSION.SDK_INT >= 31) {
                adapter.getProfileProxy(context, this, BluetoothProfile.LE_AUDIO);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, "scanBluetoothDevice failed");
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
        int type;
        if (profile == BluetoothProfile.HEADSET) {
            headset = (BluetoothHeadset) proxy;
            type = 1000;
        } else if (Build.VERSION.SDK_INT >= 29 && profile == BluetoothProfile.HEARING_AID) {
            hearingAid = (BluetoothHearingAid) proxy;
            type = 1001;
        } else if (Build.VERSION.SDK_INT >= 31 && profile == BluetoothProfile.LE_AUDIO) {
            leAudio = (BluetoothLeAudio) proxy;
            type = 1002;
        } else {
            return;
        }
        List<BluetoothDevice> connected;
        try {
            connected = proxy.getConnectedDevices();
        } catch (SecurityException e) {
            LogHelper.e(TAG, "getConnectedDevices not permitted");
            return;
        }
        synchronized (lock) {
            LinkedHashMap<String, BluetoothDevice> devices = getDeviceMap(type);
            for (BluetoothDevice device : connected) {
                if (devices.containsKey(device.getAddress())) {
                    continue;
                }
                devices.put(device.getAddress(), device);
                sendToStateMachine(1, type, device.getAddress());
            }
            refreshDevices();
            onDeviceListUpdated(new ArrayList<>(devices.values()));
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {
        int type;
        if (profile == BluetoothProfile.HEADSET) {
            headset = null;
            type = 1000;
        } else if (Build.VERSION.SDK_INT >= 29 && profile == BluetoothProfile.HEARING_AID) {
            hearingAid = null;
            type = 1001;
        } else if (Build.VERSION.SDK_INT >= 31 && profile == BluetoothProfile.LE_AUDIO) {
            leAudio = null;
            type = 1002;
        } else {
            return;
        }
        List<BluetoothDevice> devices;
        synchronized (lock) {
            devices = new ArrayList<>(getDeviceMap(type).values());
        }
        for (BluetoothDevice device : devices) {
            removeDevice(device, type);
        }
    }

    /** The devices of a profile (1000, 1001, 1002), or null for another type. */
    public final LinkedHashMap<String, BluetoothDevice> getDeviceMap(int type) {
        switch (type) {
            case 1000:
                return hfpDevicesByAddress;
            case 1001:
                return hearingAidDevicesByAddress;
            case 1002:
                return leAudioDevicesByAddress;
            default:
                return null;
        }
    }

    /** The connected device with this address in any profile, or null. */
    public final BluetoothDevice getDeviceByAddress(String address) {
        if (address == null) {
            return null;
        }
        synchronized (lock) {
            BluetoothDevice device = hfpDevicesByAddress.get(address);
            if (device == null) {
                device = hearingAidDevicesByAddress.get(address);
            }
            if (device == null) {
                device = leAudioDevicesByAddress.get(address);
            }
            return device;
        }
    }

    /** Drops a device of a profile and tells the state machine it is gone. */
    public final void removeDevice(BluetoothDevice device, int type) {
        synchronized (lock) {
            LinkedHashMap<String, BluetoothDevice> devices = getDeviceMap(type);
            if (devices == null || devices.remove(device.getAddress()) == null) {
                return;
            }
            sendToStateMachine(2, type, device.getAddress());
            refreshDevices();
            onDeviceListUpdated(new ArrayList<>(devices.values()));
        }
    }

    /**
     * Undoes the communication device this manager set (or, below S, stops SCO) and clears the
     * profile flags.
     */
    public final void clearCommunicationDevices() {
        AudioManager am = audioManager;
        if (am == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                if (headsetCommunicationSet || hearingAidCommunicationSet || leAudioCommunicationSet) {
                    am.clearCommunicationDevice();
                }
            } else {
                am.stopBluetoothSco();
            }
        } catch (Exception e) {
            LogHelper.e(TAG, "clearCommunicationDevices failed");
        }
        headsetCommunicationSet = false;
        hearingAidCommunicationSet = false;
        leAudioCommunicationSet = false;
    }

    /** Before an LE audio device becomes the communication device: the other profiles' marks go. */
    public final void prepareLeAudioCommunication() {
        headsetCommunicationSet = false;
        hearingAidCommunicationSet = false;
    }

    /** Before a hearing aid becomes the communication device: the other profiles' marks go. */
    public final void prepareHearingAidCommunication() {
        headsetCommunicationSet = false;
        leAudioCommunicationSet = false;
    }

    /** Logs how many devices each profile has. */
    public final void refreshDevices() {
        LogHelper.i(TAG, "devices: headset %d, hearing aid %d, LE audio %d", hfpDevicesByAddress.size(),
                hearingAidDevicesByAddress.size(), leAudioDevicesByAddress.size());
    }

    /** Logs the devices now connected in the profile that changed. */
    public final void onDeviceListUpdated(List<BluetoothDevice> devices) {
        StringBuilder sb = new StringBuilder();
        for (BluetoothDevice device : devices) {
            sb.append(device.getAddress()).append(", ");
        }
        LogHelper.i(TAG, "onDeviceListUpdated: %s", sb.toString());
    }

    private void sendToStateMachine(int what, int type, String address) {
        BluetoothAudioStateMachine machine = stateMachine;
        if (machine == null) {
            return;
        }
        Handler handler = (DeviceEventHandler) machine.mSmHandler;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, type, -1, address));
        }
    }
}
