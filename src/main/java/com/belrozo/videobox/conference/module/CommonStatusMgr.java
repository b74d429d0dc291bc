/*
 * Singleton that gathers conference-wide device status. Network state changes go first to
 * ConfHelper and then to every registered NetworkListener, and display and rotation changes go to
 * OrientationListeners. It also polls Wi-Fi every ten seconds and pushes a signal level and a
 * serialized WifiParameterInfo to the default conference instance, and it keeps a set of
 * conference ids. Orientation sources are turned on when a listener is added and off when the last
 * one is removed, and polling runs between startPolling and stopPolling. The constructor registers
 * the singleton with ConfInstMgr, and releaseConfResource removes every callback queued on its
 * handler.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.OrientationEventListener;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashSet;

import com.google.protobuf.MessageLite;

import us.zoom.business.common.ZmCommonListenerMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.OrientationUtils;

public class CommonStatusMgr implements ConfModuleListener {
    private static final String TAG = "ZmCommonStatusMgr";
    private static CommonStatusMgr INSTANCE = new CommonStatusMgr();
    /**
     * Hash sets, so adding the same listener twice keeps one entry, and notification order is
     * unspecified.
     */
    private HashSet<NetworkListener> networkListeners = new HashSet<>();
    /**
     * getConferenceIds hands out this set itself, so callers see and change the live contents.
     */
    private final HashSet<Long> conferenceIds = new HashSet<>();

    private Handler handler = new Handler();
    /**
     * startPolling and stopPolling treat null as not polling and non-null as an active loop.
     */
    private Runnable wifiPollTask = null;
    private static final long POLL_INTERVAL_MS = 10 * 1000;

    private HashSet<OrientationListener> orientationListeners = new HashSet<>();


    /**
     * ConfHelper handles the change first; then each non-null listener in the set is notified.
     */
    private ZmCommonListenerMgr.NetworkStateListener networkStateListener = new ZmCommonListenerMgr.NetworkStateListener() {
        @Override
        public void onNetworkState() {
            ConfHelper.handleNetworkStateChanged();
            if (!networkListeners.isEmpty()) {
                for(NetworkListener listener: networkListeners) {
                    if (listener != null) {
                        listener.onNetworkStateChanged();
                    }
                }
            }
        }
    };

    private DisplayManager.DisplayListener displayListener = new DisplayManager
            .DisplayListener() {
        @Override
        public void onDisplayAdded(int i) {

        }

        @Override
        public void onDisplayChanged(int i) {
            LogHelper.info(TAG, "onDisplayChanged i=" + i);
            for (OrientationListener listener: orientationListeners) {
                listener.onDisplayChanged();
            }
        }

        @Override
        public void onDisplayRemoved(int i) {

        }
    };

    /**
     * Converts raw sensor degrees to a rotation and notifies listeners only when the rotation
     * differs from the last one reported, so a stream of readings becomes one call per turn.
     */
    private OrientationEventListener orientationListener = new
            OrientationEventListener(ZmBaseApplication.getAppContext(), 3) {

                private int lastOrientation = OrientationEventListener.ORIENTATION_UNKNOWN;

                @Override
                public void onOrientationChanged(int orientation) {
                    int newOrientation = OrientationUtils.toRotation(orientation);

                    // A -1 rotation is dropped without touching lastOrientation, so the next valid
                    // rotation is compared with the last one actually reported.
                    if (newOrientation == lastOrientation || newOrientation == -1) {
                        return;
                    }
                    lastOrientation = newOrientation;
                    for (OrientationListener listener: orientationListeners) {
                        listener.onOrientationChanged(newOrientation);
                    }
                }
            };

    private CommonStatusMgr() {
        ConfInstMgr.getInstance().addListener(this);
    }

    /**
     * Reads the current connection info and sends two things to the default conference instance: a
     * signal level from 0 to 100 derived from RSSI, and a WifiParameterInfo message as bytes.
     * Values the running Android version cannot supply stay 0: the channel needs API 31, the
     * transmit rate API 29 and the Wi-Fi standard API 30. Any Throwable is caught and logged, so a
     * failed poll does not stop the repost in the poll task.
     */
    private void notifyWifiSignal() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo =
                        wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    int rssi =
                            wifiInfo.getRssi();
                    // calculateSignalLevel with 101 levels returns a level from 0 to 100.
                    int signalLevel = WifiManager.calculateSignalLevel(rssi, 101);
                    ConfInstMgr.getInstance().getDefaultConfInst().setWifiSignalQuality(
                            signalLevel);
                    int state;
                    // state is 1 when Wi-Fi is off, or on but not connected, and 0 only when it is
                    // enabled and connected.
                    if ((wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && !AudioTypeUtils.isWifiConnected(context))
                            || wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    int channel = 0;
                    if (Build.VERSION.SDK_INT >= 31) {
                        int frequency = wifiInfo.getFrequency();
                        channel = ScanResult.convertFrequencyMhzToChannelIfSupported(
                                frequency);
                    }
                    int speed = 0;
                    if (Build.VERSION.SDK_INT >= 29) {
                        int tmpSpeed = wifiInfo.getTxLinkSpeedMbps();
                        speed = tmpSpeed;
                    }
                    int wifiMode = 0;
                    if (Build.VERSION.SDK_INT >= 30) {
                        int standard = wifiInfo.getWifiStandard();
                        wifiMode = standard;
                    }

                    MessageLite proto =
                            ConfAppProtos.WifiParameterInfo.newBuilder().setActivePhymode(
                                    AudioTypeUtils.toActivePhyMode(
                                            wifiMode)).
                                    setChannelNumber(channel).
                                    setState(state).
                                    setNoiseMeasurement(0L).
                                    setRssiValue(rssi).
                                    setSampleTime(System.currentTimeMillis()).
                                    setTransmitRate(speed).build();
                    ConfInstMgr.getInstance().getDefaultConfInst().setWifiParameterInfo(
                            proto.toByteArray());
                }
            }
        } catch (Throwable e) {
            LogHelper.warn(TAG, e, "notifyWifiSignal failure");
        }
    }

    /**
     * Looks up the activity's declared screenOrientation; a failed lookup also answers true.
     */
    public boolean isOrientationUnspecified(Activity activity) {
        try {
            ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.screenOrientation ==
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Without an application context the listener is not added. A null handler makes
     * DisplayManager deliver callbacks on the calling thread's looper.
     */
    public void startListenerOrientationChange(OrientationListener orientationChangedListener) {
        LogHelper.info(TAG, "startListenerOrientationChange  start orientationChangedListener=" + orientationChangedListener);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            displayManager.registerDisplayListener(displayListener, null);
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        orientationListeners.add(orientationChangedListener);
        LogHelper.info(TAG, "startListenerOrientationChange  end orientationChangedListener=" + orientationChangedListener);
    }

    /**
     * Sources are shut down only when the set becomes empty, so each start needs a matching stop
     * for the same listener.
     */
    public void stopListenerOrientationChange(OrientationListener orientationChangedListener) {
        LogHelper.info(TAG, "stopListenerOrientationChange  start orientationChangedListener=" + orientationChangedListener);
        orientationListeners.remove(orientationChangedListener);
        if (orientationListeners.isEmpty()) {
            LogHelper.info(TAG, "stopListenerOrientationChange  mOrientationChangedListeners is null");
            Context context = ZmBaseApplication.getAppContext();
            if (context == null) {
                return;
            }
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayManager.unregisterDisplayListener(displayListener);
            }
            if (orientationListener.canDetectOrientation()) {
                orientationListener.disable();
            }
        }
        LogHelper.info(TAG, "stopListenerOrientationChange  end orientationChangedListener=" + orientationChangedListener);
    }

    /**
     * The first poll runs after one interval, not immediately; each run then reposts itself, and a
     * call made while polling does nothing.
     */
    public void startPolling() {
        if (wifiPollTask != null) {
            return;
        }
        wifiPollTask = new Runnable() {
            public void run() {
                notifyWifiSignal();
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        };
        handler.postDelayed(wifiPollTask, POLL_INTERVAL_MS);
    }

    public void stopPolling() {
        if (wifiPollTask == null) {
            return;
        }
        handler.removeCallbacks(wifiPollTask);
        wifiPollTask = null;
    }

    /**
     * Passing null removes every pending callback and message on this handler, including a queued
     * Wi-Fi poll.
     */
    @Override
    public void releaseConfResource() {
        handler.removeCallbacksAndMessages(null);
    }

    public void addConferenceId(long id) {
        conferenceIds.add(id);
    }

    public void removeConferenceId(long id) {
        conferenceIds.remove(id);
    }

    public HashSet<Long> getConferenceIds() {
        return conferenceIds;
    }

    /**
     * Builds a new set holding the ids that MeetingCommonUtils.canHideSmartGalleryUser accepts for
     * videoType; the set is empty when none match.
     */
    public HashSet<Long> getConferenceIdsWithFlag(int videoType) {
        HashSet<Long> result = new HashSet<>();
        for (Long l: conferenceIds) {
            if (!MeetingCommonUtils.canHideSmartGalleryUser(
                    videoType, l)) {
                continue;
            }
            result.add(l);
        }
        return result;
    }

    public void addNetworkListener(NetworkListener networkListener) {
        networkListeners.add(networkListener);
    }

    public void removeNetworkListener(NetworkListener networkListener) {
        networkListeners.remove(networkListener);
    }

    /**
     * Registers under the Conf listener type and starts the shared manager; stopListenNetworkState
     * removes that type.
     */
    public void startListenNetworkState(Context context) {
        LogHelper.info(TAG, "startListenNetworkState");
        ZmCommonListenerMgr.getInstance().addListener(ZmCommonListenerMgr.ListenerType.Conf, networkStateListener);
        ZmCommonListenerMgr.getInstance().start();
    }

    public void stopListenNetworkState(Context context) {
        ZmCommonListenerMgr.getInstance().removeListener(ZmCommonListenerMgr.ListenerType.Conf);
    }


    public interface NetworkListener {
        void onNetworkStateChanged();
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);

        void onDisplayChanged();
    }

    public static CommonStatusMgr getInstance() {
        return INSTANCE;
    }
}
