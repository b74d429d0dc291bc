package us.zoom.libtools.utils;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the device is made by Samsung. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the device plays any audio out now (an app's or the audio engine's playout). */
    public static boolean isPlayoutRunning() {
        android.content.Context context = us.zoom.core.helper.AppContextProvider.getAppContext();
        android.media.AudioManager audioManager = context == null ? null
                : (android.media.AudioManager) context.getSystemService(android.content.Context.AUDIO_SERVICE);
        return audioManager != null && !audioManager.getActivePlaybackConfigurations().isEmpty();
    }
}
