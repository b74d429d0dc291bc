package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.core.helper.LogHelper;

/**
 * Routes the meeting's audio to a Bluetooth headset over SCO, or back off it. A headset whose SCO
 * the engine can't take is used in A2DP (media) mode, where nothing is to be started. When the SCO
 * link drops while the meeting audio is held (a phone call took it), the route is remembered and
 * resumeBluetooth brings it back.
 */
public class CallActionResponseFactory {

    private static final String TAG = "MeetingBluetoothAudio";

    @Nullable
    private static CallActionResponseFactory instance;

    /** We started the SCO link for the meeting's audio. */
    private boolean routingToBluetooth;
    /** The system reports the SCO audio link up. */
    private boolean scoActive;
    /** The SCO link dropped while the audio was held; resumeBluetooth restarts it. */
    private boolean resumePending;
    private boolean bluetoothHeadsetOn;
    private boolean wiredHeadsetOn;

    public static synchronized CallActionResponseFactory getInstance() {
        if (instance == null) {
            instance = new CallActionResponseFactory();
        }
        return instance;
    }

    @Nullable
    private AudioManager getAudioManager() {
        Context context = VideoBoxApplication.getGlobalContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** A Bluetooth headset is on but its SCO can't be used, so it plays as a media (A2DP) device. */
    public synchronized boolean isUseA2dpMode() {
        AudioManager audioManager = getAudioManager();
        return bluetoothHeadsetOn && !VoiceEngineCompat.isBluetoothScoSupported()
                && audioManager != null && audioManager.isBluetoothA2dpOn();
    }

    public synchronized boolean isBluetoothScoActive() {
        return scoActive;
    }

    public synchronized boolean isRoutingToBluetooth() {
        return routingToBluetooth;
    }

    /** Starts the SCO link and routes the audio through it; nothing in A2DP mode or when already routed. */
    public synchronized void startBluetoothAudio() {
        AudioManager audioManager = getAudioManager();
        if (audioManager == null || routingToBluetooth || isUseA2dpMode()) {
            return;
        }
        LogHelper.info(TAG, "startBluetoothAudio");
        audioManager.setSpeakerphoneOn(false);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        routingToBluetooth = true;
        resumePending = false;
    }

    /** Stops the SCO link we started; the audio falls back to the device. */
    public synchronized void stopBluetoothAudio() {
        resumePending = false;
        if (!routingToBluetooth) {
            return;
        }
        LogHelper.info(TAG, "stopBluetoothAudio");
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        routingToBluetooth = false;
    }

    /** Brings back the Bluetooth route that a held audio lost, if the headset is still there. */
    public synchronized void resumeBluetooth() {
        if (!resumePending) {
            return;
        }
        resumePending = false;
        if (bluetoothHeadsetOn) {
            routingToBluetooth = false;
            startBluetoothAudio();
        }
    }

    /** The system reported the SCO audio link up or down; held says the meeting audio is held now. */
    public synchronized void onBluetoothScoStatusChanged(boolean isAudioOn, boolean held) {
        scoActive = isAudioOn;
        if (!isAudioOn && routingToBluetooth && held) {
            resumePending = true;
        }
    }

    /** Keeps which headsets are attached; a Bluetooth headset gone ends its route. */
    public synchronized void updateHeadsetState(boolean bluetoothOn, boolean wiredOn) {
        this.bluetoothHeadsetOn = bluetoothOn;
        this.wiredHeadsetOn = wiredOn;
        if (!bluetoothOn) {
            stopBluetoothAudio();
        }
    }

    /** Plays through the wired headset: off the Bluetooth route and the loudspeaker. */
    public synchronized void switchToWiredHeadset() {
        if (!wiredHeadsetOn) {
            return;
        }
        stopBluetoothAudio();
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
        }
    }
}
