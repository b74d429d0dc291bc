package us.zoom.zphone.server;

import android.content.Context;

import us.zoom.core.helper.LogHelper;

/**
 * The audio state of the phone's calls: which device a call plays on (0 speaker, 1 earpiece, 2 wired
 * headset, 3 Bluetooth) and what the device offers. A subclass follows one audio path and does the
 * routing; each change of state is passed on to the listener.
 */
public abstract class ZPhoneCallState {

    private static final String TAG = "ZPhoneCallState";

    /** A meeting's audio session holds the device's audio (a bit of getStatusFlags). */
    public static final int STATUS_CONF_AUDIO = 1;

    /** Told when the call's audio state changes. */
    public interface Listener {
        void onCallAudioStateChanged(ZPhoneCallState state);
    }

    protected Listener listener;

    /** The device type the call plays on; the earpiece until the state says otherwise. */
    protected int curAudioType = 1;

    /** Starts following the call's audio from the earpiece. */
    public void init() {
        curAudioType = 1;
        LogHelper.info(TAG, "init");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Passes the current state on to the listener. */
    protected void refreshAudioState() {
        Listener l = listener;
        if (l != null) {
            l.onCallAudioStateChanged(this);
        }
    }

    /** What keeps the phone's audio from a call, as STATUS_* bits; 0 when nothing does. */
    public int getStatusFlags() {
        return CallServiceManager.getInstance().isConfActive() ? STATUS_CONF_AUDIO : 0;
    }

    /** The call plays on a Bluetooth device. */
    public boolean isBluetoothOn() {
        return curAudioType == 3;
    }

    public abstract void restorePhoneAudio();

    /** Starts the phone's audio, first taking the audio from a meeting when disableConfAudio. */
    public abstract void enablePhoneAudio(boolean disableConfAudio);

    /** Switches between the speaker and the earpiece. */
    public abstract void toggleAudioRoute();

    public abstract void resetAudioDevice();

    public abstract boolean isPhoneAudioAvailable();

    public abstract boolean isBluetoothScoOn();

    public abstract boolean hasBluetoothDevices();

    public abstract boolean isSpeakerOn();

    public abstract boolean isWiredOn();

    public abstract void enableSpeakerphone();

    public abstract void onSpeakerChanged(boolean isConnectClick);

    public abstract void onAudioReady();

    public abstract void onBluetoothChanged(boolean isConnectClick);

    public abstract void onMuteChanged(boolean muted);

    public abstract void onAudioDisconnected();

    /** The user picked the device of the given type for the call. */
    public abstract void onAudioRouteSelected(Context context, long callId, int type);
}
