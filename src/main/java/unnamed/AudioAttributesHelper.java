package unnamed;

import android.media.AudioAttributes;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * The audio attribute settings that exist only from API 29 (Q) on, kept apart so that callers on older
 * versions never load them. Used by the phone's audio focus requests (voicemail and call audio).
 */
@RequiresApi(Build.VERSION_CODES.Q)
public final class AudioAttributesHelper {

    private AudioAttributesHelper() {
    }

    /** The played audio is private to the user: only the system may capture it. */
    public static void applyCapturePolicy(@NonNull AudioAttributes.Builder builder) {
        builder.setAllowedCapturePolicy(AudioAttributes.ALLOW_CAPTURE_BY_SYSTEM);
    }

    /** Haptic channels in the played audio are not rendered. */
    public static void applyHapticsPolicy(@NonNull AudioAttributes.Builder builder) {
        builder.setHapticChannelsMuted(true);
    }
}
