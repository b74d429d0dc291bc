/*
 * Stand-in for the native audio engine's Java side (its library can't be had). It keeps whether
 * this process runs a meeting, which the engine reads to pick its audio mode, and answers whether
 * it can take Bluetooth headset audio over SCO, as the device reports it. It also keeps the
 * AudioManager stream type the engine plays on (STREAM_VOICE_CALL until one is set), the audio mode
 * it puts the AudioManager in, and whether SCO was barred for it.
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import us.zoom.core.helper.AppContextProvider;

public class VoiceEngineCompat {

    private static volatile boolean inMeeting;

    private static volatile int audioStreamType = AudioManager.STREAM_VOICE_CALL;

    private static volatile int audioMode = AudioManager.MODE_NORMAL;

    private static volatile boolean bluetoothScoBlacklisted;

    public static void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    public static int getAudioStreamType() {
        return audioStreamType;
    }

    public static void setIsInMeeting(boolean isInMeeting) {
        inMeeting = isInMeeting;
    }

    /** SCO is used when the device offers it outside calls; without a context, not. */
    public static boolean isBluetoothScoSupported() {
        Context context = AppContextProvider.getAppContext();
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return !bluetoothScoBlacklisted && audioManager != null && audioManager.isBluetoothScoAvailableOffCall();
    }

    /** Bars (or allows again) Bluetooth SCO for the engine's audio; a barred SCO is not supported. */
    public static void blacklistBluetoothSco(boolean blacklist) {
        bluetoothScoBlacklisted = blacklist;
    }

    /** Keeps the AudioManager mode (AudioManager.MODE_*) the engine plays in and puts the AudioManager in it. */
    public static void setAudioMode(int mode) {
        audioMode = mode;
        applyAudioMode();
    }

    public static int getAudioMode() {
        return audioMode;
    }

    /** Puts the AudioManager back in the kept mode (after the system changed it, as a held call does). */
    public static void applyAudioMode() {
        Context context = AppContextProvider.getAppContext();
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getMode() != audioMode) {
            audioManager.setMode(audioMode);
        }
    }

    /** The device has a hardware acoustic echo canceler. */
    public static boolean isChipAECSupported(Context context) {
        return android.media.audiofx.AcousticEchoCanceler.isAvailable();
    }

    /** A tablet: the smallest screen width is 600dp or more. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The engine detects the echo itself where the device has no hardware echo canceler. */
    public static boolean shouldStartAECDetectMode() {
        return !android.media.audiofx.AcousticEchoCanceler.isAvailable();
    }
}
