package com.belrozo.videobox.util;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;

/**
 * The keys this client holds for its encrypted push notifications (the stored PSN), kept in the
 * preferences as one JSON object: each account's jid to the array of its key entries (KEY_ID ...).
 */
public final class ZmNotificationKeyUtils {

    private static final String PREF_STORED_PSN = "zm_notification_stored_psn";

    private ZmNotificationKeyUtils() {
    }

    /** The stored keys by account jid; empty when none are stored or the stored text is no JSON object. */
    @NonNull
    public static JSONObject getStoredPSN() {
        String stored = PreferenceUtil.readStringValue(PREF_STORED_PSN, "");
        if (StringUtils.isEmptyOrNull(stored)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
