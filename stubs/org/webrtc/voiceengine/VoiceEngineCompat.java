/*
 * Stand-in for the native audio engine's Java side (its library can't be had). It keeps whether
 * this process runs a meeting, which the engine reads to pick its audio mode, and answers whether
 * it can take Bluetooth headset audio over SCO, as the device reports it. It also keeps the
 * AudioManager stream type the engine plays on (STREAM_VOICE_CALL until one is set).
 */
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioManager;

import us.zoom.core.helper.AppContextProvider;

public class VoiceEngineCompat {

    private static volatile boolean inMeeting;

    private static volatile int audioStreamType = AudioManager.STREAM_VOICE_CALL;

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
        return audioManager != null && audioManager.isBluetoothScoAvailableOffCall();
    }
}
