package com.belrozo.videobox.utils.meeting;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting's backsplash (the backdrop shown behind a user's video tile): the value each user's
 * information gives for it, by the user's node id.
 */
public final class BacksplashUtils {

    private static final Map<Long, String> userBacksplashes = new HashMap<>();

    private BacksplashUtils() {
    }

    /** Drops what was kept for the user. */
    public static synchronized void removeUser(long userId) {
        userBacksplashes.remove(userId);
    }

    /** Keeps the user's value; a null value keeps nothing. */
    public static synchronized void updateUser(long userId, @Nullable String value) {
        if (value != null) {
            userBacksplashes.put(userId, value);
        }
    }
}
