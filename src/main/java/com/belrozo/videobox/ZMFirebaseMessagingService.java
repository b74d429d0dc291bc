package com.belrozo.videobox;

import com.belrozo.videobox.mail.MailNotifier;
import com.belrozo.videobox.push.PushHandler;
import com.belrozo.videobox.zoomevents.ZoomEventsNotifier;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The meeting SDK's push service: each push message is handed to the push strategy groups
 * (PushHandler), which show its notification; it also keeps what the strategies keep between pushes.
 */
public class ZMFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "ZMFirebaseMessagingService";
    private static final String KEY_AUTO_LOGIN_RECOVERY_TIME = "push_auto_login_recovery_time";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = new HashMap<>(message.getData());
        Logger.info(TAG, "onMessageReceived, keys: " + data.keySet());
        // Mail and events pushes carry their notification as JSON objects (sent as strings); their
        // notifiers fill the keys their strategies look for.
        JSONObject payload = new JSONObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String value = entry.getValue();
            try {
                payload.put(entry.getKey(), value != null && value.trim().startsWith("{") ? new JSONObject(value) : value);
            } catch (JSONException e) {
                Logger.logError(TAG, e, "payload key " + entry.getKey());
            }
        }
        MailNotifier.fillOfflineNotification(this, payload, data);
        ZoomEventsNotifier.parseZoomEventPayload(this, payload, data);
        PushHandler.Companion.getInstance().dispatchPush(this, data, message);
    }

    /**
     * When a handled push last let the app recover its automatic login (the time in millis; 0 when the
     * last push needs it recovered).
     */
    public static void setAutoLoginRecoveryTime(long timeMillis) {
        PreferenceUtil.saveLongValue(KEY_AUTO_LOGIN_RECOVERY_TIME, timeMillis);
    }

    /** The push strategies' log. */
    public static final class Logger {
        private Logger() {
        }

        public static void log(String tag, String message) {
            LogHelper.info(tag, message);
        }

        public static void info(String tag, String message) {
            LogHelper.info(tag, message);
        }

        public static void error(String tag, String message) {
            LogHelper.error(tag, message);
        }

        public static void error(String tag, Throwable throwable, String message) {
            LogHelper.error(tag, throwable, message);
        }

        public static void logError(String tag, Throwable throwable, String message) {
            LogHelper.error(tag, throwable, message);
        }
    }
}
