package us.zoom.zmsg.msgapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helpers of the messaging screens that depend on the messenger instance they run in.
 */
public final class AtAllUtils {

    private AtAllUtils() {
    }

    /**
     * The preference key under which a setting named key is kept for messengerInst: the in-meeting
     * chat keeps its own value apart from the team chat's.
     */
    @NonNull
    public static String buildPreferenceKey(@NonNull String key, @Nullable MessengerInstance messengerInst) {
        if (messengerInst != null && messengerInst.isMeetingChat()) {
            return key + "_meeting";
        }
        return key;
    }
}
