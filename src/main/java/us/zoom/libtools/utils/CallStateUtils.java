package us.zoom.libtools.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * The device's phone call state as far as it can be read without the phone-state permission.
 */
public final class CallStateUtils {

    private CallStateUtils() {
    }

    /** A phone call is ringing: the system's audio is in ringtone mode. */
    public static boolean isCallRinging(Context context) {
        AudioManager audioManager = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_RINGTONE;
    }
}
