/*
 * Handles the callback that delivers a Bluetooth profile proxy and, for a headset found through
 * it, either sets up a classic hands-free link or prepares a BLE scan, depending on the mode byte.
 * Both paths write the device, progress and connection state into the shared BleScanner. They
 * report each failure through its event dispatcher as a numeric code. In mode 0, the proxy stays
 * open when a headset is found or when the managed-profile case applies. In other modes, every
 * outcome closes the proxy before returning.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;
import android.util.Log;

import com.pelteza.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BluetoothHeadsetListener
implements BluetoothProfile.ServiceListener {
    /**
     * A value of 0 selects the classic path in both callbacks. Any other value selects the BLE
     * path.
     */
    public final byte mode;
    /**
     * Shared scanner whose fields this listener reads, such as context, handler and timeoutTask,
     * and fills in, such as hfpDevice, headsetProxy and connection state.
     */
    public final BleScanner headsetManager;

    public BluetoothHeadsetListener(BleScanner scanner, byte b) {
        this.mode = b;
        this.headsetManager = scanner;
    }

    /**
     * Runs once the system binds the requested profile. Every branch ends by setting state 0 with
     * a failure code or by advancing the connect progress. Nothing is returned to the caller.
     */
    @Override
    public final void onServiceConnected(int profileId, BluetoothProfile bluetoothProfile) {
        switch (this.mode) {
            case 0: {
                Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"In onServiceConnected()");
                Context context = this.headsetManager.context;
                HeadsetEventDispatcher headsetEventDispatcher = this.headsetManager.eventDispatcher;
                // Cleared first so that every mode-0 outcome except a found headset leaves
                // headsetProxy null. It is set again only when a headset is found.
                this.headsetManager.headsetProxy = null;
                Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)("getConnectedDevices()" + bluetoothProfile.getConnectedDevices().size()));
                int connectedCount = bluetoothProfile.getConnectedDevices().size();
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean classicIsConnected = false;
                if (bluetoothAdapter != null) {
                    // Profile 1 is the headset profile. A connected state means the adapter sees
                    // some headset device even if the proxy's list is empty.
                    if (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(1)) {
                        classicIsConnected = true;
                    }
                }
                // The proxy reports no devices while the adapter says a headset is connected. This
                // is treated as the managed-profile case only on API R or higher; otherwise
                // failure 5 is reported, as when no headset is found in the proxy.
                if (connectedCount == 0 && classicIsConnected) {
                    boolean workProfile = false;
                    android.os.Process.myUserHandle();
                    UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
                    // A missing UserManager counts as not a managed profile. Below API R the flag
                    // also stays false, so the else branch below runs.
                    if (userManager == null) {
                        workProfile = false;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        workProfile = userManager.isManagedProfile();
                    }
                    if (workProfile) {
                        Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"Work Profile bug found - could not find any connected devices");
                        Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"Initialising for receipt of AT commands anyway");
                        // Unlike the other failures, this one keeps going. The AT receiver is
                        // registered and workProfileMode is set before code 14 is reported, and
                        // the proxy is left open.
                        this.headsetManager.registerAtCommandReceiver();
                        this.headsetManager.workProfileMode = true;
                        headsetEventDispatcher.onConnectFailure(14);
                        this.headsetManager.setConnectionState(0);
                    } else {
                        this.headsetManager.setConnectionState(0);
                        headsetEventDispatcher.onConnectFailure(5);
                        // bluetoothAdapter is non-null here because classicIsConnected can only be
                        // true when it was non-null.
                        bluetoothAdapter.closeProfileProxy(profileId, bluetoothProfile);
                    }
                } else {
                    BluetoothDevice bluetoothDevice = this.headsetManager.findHeadset(profileId, bluetoothProfile);
                    if (bluetoothDevice == null) {
                        Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"No headset Found in Proxy");
                        Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"connectClassic Proxy object not found");
                        this.headsetManager.setConnectionState(0);
                        headsetEventDispatcher.onConnectFailure(5);
                        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileId, bluetoothProfile);
                    } else {
                        Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"Setting mHfpDevice to Stashed");
                        // These four fields are stored before the firmware check. An outdated
                        // headset still leaves them set, with the proxy open.
                        this.headsetManager.hfpDevice = bluetoothDevice;
                        this.headsetManager.deviceAddress = bluetoothDevice.getAddress();
                        this.headsetManager.headsetProxy = (BluetoothHeadset)bluetoothProfile;
                        this.headsetManager.deviceName = bluetoothDevice.getName();
                        // Matches only when the device name appears exactly in
                        // OUTDATED_FIRMWARE_NAMES. A name missing from that list goes on to
                        // connect.
                        if (Arrays.asList(BleScanner.OUTDATED_FIRMWARE_NAMES).contains(this.headsetManager.hfpDevice.getName())) {
                            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"Headset needs new firmware");
                            this.headsetManager.setConnectionState(0);
                            headsetEventDispatcher.onConnectFailure(7);
                        } else {
                            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"About to connect using BT Classic");
                            this.headsetManager.setConnectProgress(8);
                            // The AT command receiver is registered and the connection prepared
                            // before the INIT vendor command is sent further down.
                            this.headsetManager.registerAtCommandReceiver();
                            this.headsetManager.prepareClassicConnection();
                            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"vjwakeup for state/init");
                            // A short silent clip plays once before INIT. Looping is off, so it
                            // stops by itself and is released on completion.
                            MediaPlayer mediaPlayer = MediaPlayer.create((Context)context.getApplicationContext(), (int)R.raw.silence750msmed);
                            if (mediaPlayer != null) {
                                mediaPlayer.setLooping(false);
                                mediaPlayer.setOnCompletionListener(mp -> mp.release());
                                mediaPlayer.start();
                            }
                            // The result of sendVendorCommand is only logged. A false return does
                            // not report a failure or change the state.
                            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)("VSP init Sent = " + Boolean.valueOf(this.headsetManager.sendVendorCommand(this.headsetManager.hfpDevice, "BP,INIT"))));
                        }
                    }
                }
                // The classic path that finds a headset keeps the proxy open; it is stored in headsetProxy.
                return;
            }
            default: 
        }
        // Non-zero mode. Every outcome below closes the proxy, either at the early return or at
        // the final line.
        HeadsetTimeoutTask timeoutTask = this.headsetManager.timeoutTask;
        Handler handler = this.headsetManager.handler;
        HeadsetEventDispatcher headsetEventDispatcher = this.headsetManager.eventDispatcher;
        BluetoothDevice bluetoothDevice = this.headsetManager.findHeadset(profileId, bluetoothProfile);
        if (bluetoothDevice == null) {
            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"connectBLEDoIt Proxy object not found");
            this.headsetManager.setConnectionState(0);
            headsetEventDispatcher.onConnectFailure(5);
        } else {
            // Only hfpDevice is stored on this path. The address, name and proxy fields keep
            // whatever they held before.
            this.headsetManager.hfpDevice = bluetoothDevice;
            if (Arrays.asList(BleScanner.OUTDATED_FIRMWARE_NAMES).contains(this.headsetManager.hfpDevice.getName())) {
                Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"Headset needs new firmware");
                this.headsetManager.setConnectionState(0);
                headsetEventDispatcher.onConnectFailure(7);
            } else {
                BluetoothDevice targetDevice = this.headsetManager.hfpDevice;
                BluetoothManager bluetoothManager = (BluetoothManager)this.headsetManager.context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager != null) {
                    // Profile 7 is GATT. The list holds devices that already have a GATT
                    // connection.
                    List<BluetoothDevice> list = bluetoothManager.getConnectedDevices(7);
                    Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)("Devices found " + list.size()));
                    int index = 0;
                    while (index < list.size()) {
                        // Devices are matched by address, and the first match wins. For example,
                        // if the headset's address is the second entry, that entry is connected
                        // and the scan is skipped.
                        if (list.get(index).getAddress().equals(targetDevice.getAddress())) {
                            Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)("Connecting to already connected device  " + list.get(index).getName()));
                            // The pending timeout is removed before connecting so that it does not
                            // fire for a connection that was already made.
                            handler.removeCallbacks((Runnable)timeoutTask);
                            this.headsetManager.connectDevice(list.get(index));
                            this.headsetManager.setConnectProgress(3);
                            // Closed here because this return skips the close at the end of the
                            // method.
                            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileId, bluetoothProfile);
                            return;
                        }
                        ++index;
                    }
                } else {
                    // With no BluetoothManager the already-connected check is skipped and the scan
                    // path runs.
                    Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)"bm is NULL !");
                }
                this.headsetManager.setConnectProgress(4);
                this.headsetManager.prepareBleScan();
                // Two timeouts are armed. The scanner's own task runs on its handler after 23 s,
                // and a new HeadsetTimeoutTask runs on the main looper after 20 s.
                handler.postDelayed((Runnable)timeoutTask, 23000L);
                this.headsetManager.scanning = true;
                // Scan mode 2 is the low-latency scan mode.
                ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(2);
                ScanSettings scanSettings = builder.build();
                ArrayList<ScanFilter> arrayList = new ArrayList<ScanFilter>();
                Log.d((String)"com.blueparrott.blueparrottsdk.BPHeadsetImpl", (String)("Creating filter for device " + this.headsetManager.hfpDevice.getAddress()));
                // The only filter restricts results to the headset's address.
                ScanFilter scanFilter = new ScanFilter.Builder().setDeviceAddress(this.headsetManager.hfpDevice.getAddress()).build();
                arrayList.add(scanFilter);
                this.headsetManager.leScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The filter list and settings go to a task that the main looper runs 2 s later.
                mainHandler.postDelayed(new ConfigurableTask(this.headsetManager, arrayList, scanSettings, (byte)0), 2000L);
                new Handler(Looper.getMainLooper()).postDelayed(new HeadsetTimeoutTask(this.headsetManager, (byte)0), 20000L);
            }
        }
        // Reached when no headset is found, when its firmware is outdated, and after the scan is
        // set up.
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profileId, bluetoothProfile);
    }

    /**
     * Both modes do the same thing here: set connection state 0 and report failure code 9.
     */
    @Override
    public final void onServiceDisconnected(int profileId) {
        this.headsetManager.setConnectionState(0);
        switch (this.mode) {
            case 0: {
                this.headsetManager.eventDispatcher.onConnectFailure(9);
                return;
            }
            default: 
        }
        this.headsetManager.eventDispatcher.onConnectFailure(9);
    }
}
