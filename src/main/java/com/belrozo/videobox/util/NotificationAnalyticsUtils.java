/*
 * Records the outcome of decrypting each push notification and reports those records later.
 * saveAnalytics writes one JSON record per message id into the "mobile_notification_analytics"
 * preference store, together with the comma-joined local public key ids at that moment.
 * sendPendingAnalytics later reads the stored records back, sends each one through trackMobilePush
 * and then empties the store. Saving the same message id again replaces the earlier record.
 */
package com.belrozo.videobox.util;

import android.content.SharedPreferences;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.business.common.CommonConfigManager;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;

public class NotificationAnalyticsUtils {
    private static final String LOG_TAG = "ZmNotificationAnalyticsUtils";

    private static final String KEY_MESSAGE_ID = "message_id";
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_LOCAL_PUB_KEY_IDS = "local_pub_key_ids";
    private static final String KEY_DECRYPTION_RESULT_TYPE = "decryption_result_type";
    private static final String KEY_DECRYPTION_ERROR_REASON = "decryption_error_reason";

    /**
     * The count is checked after it is incremented, so the loop stops after the 100th value: at
     * that point count becomes 100, which is greater than 99.
     */
    private static final int MAX_PENDING_ITEMS = 99;

    public static void sendPendingAnalytics() {
        SharedPreferences sp = PreferenceUtil.prefs(
                "mobile_notification_analytics");
        // Returns before the try block, so the clear in the finally block does not run in this
        // case.
        if (sp == null) {
            return;
        }

        try {
            Map<String, ?> map = sp.getAll();
            // Logs -1 when getAll returns null, so a missing map can be told apart from an empty
            // one.
            LogHelper.e(LOG_TAG, "trackingSendMobilePushAnalytics: pending items count = %d",
                    map == null ? -1 : map.size());
            if (CollectionUtils.isMapEmpty(map)) {
                return;
            }

            int count = 0;
            // Values that are not String are skipped but still counted toward the limit.
            for (Object value : map.values()) {
                if (value instanceof String) {
                    String itemJson = (String) value;
                    // A record that is not valid JSON throws here; the catch below ends the whole
                    // loop, so later records are not sent in this pass.
                    JSONObject item = new JSONObject(itemJson);
                    String messageId = item.optString(KEY_MESSAGE_ID);
                    long timestamp = item.optLong(KEY_TIMESTAMP);
                    String localPubKeyIds = item.optString(KEY_LOCAL_PUB_KEY_IDS, "");
                    int resultType = item.optInt(KEY_DECRYPTION_RESULT_TYPE);
                    String reason = item.optString(KEY_DECRYPTION_ERROR_REASON, "");
                    trackMobilePush(messageId, timestamp, localPubKeyIds, resultType, reason);
                }
                count++;
                if (count > MAX_PENDING_ITEMS) {
                    break;
                }
            }
        } catch (Exception e) {
            // ignored
        } finally {
            // Runs after success, an early empty-map return or an exception, so records past the
            // limit or after a failure are removed without being sent.
            sp.edit().clear().apply();
        }
    }

    /**
     * Joins the KEY_ID values stored under the recent jid with commas, skipping null entries and
     * empty ids; for example, ids "a" and "b" give "a,b". Returns null when there is no jid and ""
     * when no id is found.
     */
    private static String buildPendingKeyIds() {
        String localXmppId = PreferenceUtil.readStringValue("recent_zoom_jid", "");
        if (StringUtils.isEmptyOrNull(localXmppId)) {
            return null;
        }

        StringBuilder localPubKeyIdsBuilder = new StringBuilder();
        JSONObject storedPSN = ZmNotificationKeyUtils.getStoredPSN();
        JSONArray array = storedPSN.optJSONArray(localXmppId);
        if (array != null &&  array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }
                String keyId = jsonObject.optString("KEY_ID");
                if (StringUtils.isEmptyOrNull(keyId)) {
                    continue;
                }
                // A separator is added only before the second and later ids, so the result has no
                // leading or trailing comma.
                if (localPubKeyIdsBuilder.length() > 0) {
                    localPubKeyIdsBuilder.append(",");
                }
                localPubKeyIdsBuilder.append(keyId);
            }
        }
        return localPubKeyIdsBuilder.toString();
    }

    public static void saveAnalyticsWithoutReason(String messageID, long timestamp,
                                                  int result) {
        // Passing a null reason means the error-reason field is left out of the record.
        saveAnalytics(messageID, timestamp, result, null);
    }

    public static void saveAnalytics(String messageID, long timestamp,
                                     int result, String errorReason) {
        // A null or empty id stores nothing, because the id is also the preference key.
        if (StringUtils.isEmptyOrNull(messageID)) {
            return;
        }

        JSONObject item = new JSONObject();
        try {
            item.put(KEY_MESSAGE_ID, messageID);
            item.put(KEY_TIMESTAMP, timestamp);

            // An empty or null id list leaves the field out; sendPendingAnalytics then reads it
            // back as "".
            String pendingLocalPubKeyIds = buildPendingKeyIds();
            if (!StringUtils.isEmptyOrNull(pendingLocalPubKeyIds)) {
                item.put(KEY_LOCAL_PUB_KEY_IDS, pendingLocalPubKeyIds);
            }

            item.put(KEY_DECRYPTION_RESULT_TYPE, result);

            if (!StringUtils.isEmptyOrNull(errorReason)) {
                item.put(KEY_DECRYPTION_ERROR_REASON, errorReason);
            }
        } catch (JSONException ignore) {
        }

        // Runs even when a JSONException was swallowed above, saving whatever fields had been put
        // by then.
        PreferenceUtil.saveStringValue("mobile_notification_analytics",
                messageID, item.toString());
    }

    private static void trackMobilePush(String messageID, long timestamp,
            String pendingLocalPubKeyIds, int decryptionResultType, String errorReason) {
        CommonConfigManager commonConfigManager = CommonConfigManager.getInstance();
        // When the config manager is unavailable, the record is not sent, yet the caller still
        // clears the store afterwards.
        if (!commonConfigManager.isAvailable()) {
            return;
        }
        if (StringUtils.isEmptyOrNull(messageID)) {
            return;
        }

        // The numeric arguments and "FCM" are the same on every call; only the message data
        // varies.
        boolean result = ZmPTApp.getInstance().getCommonApp().trackingMobilePushInteract(
                2, 74, 105, 348, 1, "FCM", errorReason,
                messageID, timestamp, pendingLocalPubKeyIds, decryptionResultType);
        LogHelper.e(LOG_TAG, "trackingMobilePush: message_id = %s, result = %b", messageID, result);
    }
}
