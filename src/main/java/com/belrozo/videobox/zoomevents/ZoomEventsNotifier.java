/*
 * Turns events push data into system notifications and routes taps on them back into the app.
 * parseZoomEventPayload flattens a JSON payload into a string map keyed by ZoomEventKeys, and
 * postEventNotification builds the same map from plain arguments. showNotification reads that map
 * and posts a notification whose tap opens IntegrationActivity with a JUMP_PAGE bundle holding the
 * type and link. handleZoomEventIntent receives such an intent later and either shows the launcher
 * while the mainboard is not initialized or brings IMActivity forward with the jump extras.
 */
package com.belrozo.videobox.zoomevents;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.LauncherActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.intent.IntegrationIntentActions;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.ZmUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.NotificationCompat;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public final class ZoomEventsNotifier {

    private static final String LOG_TAG = "ZmEventsNotificationCore";

    public static void showNotification(Context context, Map<String, String> data) {
        // Missing map entries are not checked, so an absent key puts null into the bundle, the
        // title or the text.
        Intent jumpIntent = new Intent(context, IntegrationActivity.class);
        jumpIntent.setAction(IntegrationIntentActions.ACTION_JUMP_ZE_PAGE);
        Bundle jumpBundle = new Bundle();
        jumpBundle.putString(ZoomEventKeys.TYPE, data.get(ZoomEventKeys.TYPE));
        jumpBundle.putString(ZoomEventKeys.LINK, data.get(ZoomEventKeys.LINK));
        LogHelper.debug(LOG_TAG, "show: args=" + jumpBundle, new Object[0]);

        jumpIntent.putExtra(ZoomEventKeys.JUMP_PAGE, jumpBundle);
        // Every call uses its own random request code, so each posted notification keeps its own
        // PendingIntent and extras.
        PendingIntent pendingIntent = BroadcastUtils.getActivityPendingIntent(context, UUID.randomUUID().hashCode(), jumpIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        String title = data.get(ZoomEventKeys.TITLE);
        String subTitle = data.get(ZoomEventKeys.SUBTITLE);
        int color = context.getResources().getColor(R.color.zm_notification_icon_bg);
        // Modern platforms get R.drawable.ic_notification as the small icon; older ones get
        // R.drawable.zm_unread_message_5_0.
        int smallIcon = PlatformUtils.isModernPlatform() ?
                R.drawable.ic_notification : R.drawable.zm_unread_message_5_0;
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder mBuilder = NotificationMgr.createNotificationBuilder(context.getApplicationContext(), false);
        mBuilder.setWhen(0);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mBuilder.setSmallIcon(smallIcon);
        mBuilder.setColor(color);
        CharSequence mBuilderContentTitle = title;
        mBuilder.setContentTitle(mBuilderContentTitle);
        CharSequence mBuilderContentText = subTitle;
        mBuilder.setContentText(mBuilderContentText);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setContentIntent(pendingIntent);
        String body = data.get(ZoomEventKeys.BODY);
        // The expanded big-text style is added only for a non-empty body; otherwise the
        // notification shows just the title and subtitle.
        if (!StringUtils.isEmptyOrNull(body)) {
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            CharSequence charSequence = body;
            style.bigText(charSequence);
            mBuilder.setStyle(style);
        }
        // The large icon is attached only on API 21 or higher, and only when the resource flag is
        // true.
        if (ZmOsUtils.isAtLeastL()) {
            boolean showIcon = context.getResources()
                                      .getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above);
            if (showIcon) {
                mBuilder.setLargeIcon(largeIcon);
            }
        }

        Notification notification = mBuilder.build();
        final NotificationManager mNotificationMgr = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // The id is built from a fresh random UUID hash on each call, passed through normalizeId
        // and offset by 8000000, so each call does not reuse one fixed id that would replace the
        // previous notification.
        mNotificationMgr.notify(BusinessUtils.normalizeId(UUID.randomUUID().hashCode()) + 8000000
                , notification);
    }

    /**
     * Copies the JUMP_PAGE bundle into a new Bundle for the launcher; without that extra the
     * launcher gets a null bundle.
     */
    private static void showLauncherForEvent(ZMActivity activity, Intent intent) {
        Bundle bundle = null;
        if (intent.hasExtra(ZoomEventKeys.JUMP_PAGE)) {
            bundle = new Bundle(intent.getBundleExtra(ZoomEventKeys.JUMP_PAGE));
        }
        LauncherActivity.showLauncherActivity(
                activity,
                IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT,
                bundle);
    }

    /**
     * String keys shared by the parsed payload map, the notification's jump bundle and the intent
     * extra. FCM_DATA and EVENT_INFO name the two payload objects, and INTERNAL_DATA marks a map
     * filled by the parser.
     */
    public interface ZoomEventKeys {

        String INTERNAL_DATA = "zoom-event-internal-data";

        String FCM_DATA = "zoomEventFcm";

        String EVENT_INFO = "zoomEventInfo";

        String TITLE = "ze_title";

        String SUBTITLE = "ze_subtitle";

        String BODY = "ze_body";

        String JUMP_PAGE = "jump_ze_page";

        String TYPE = "ze_type";

        String LINK = "ze_link";
    }


    /**
     * Leaves the map untouched unless the payload has both the FCM_DATA and EVENT_INFO objects.
     * Example: {"zoomEventFcm":{"title":"T"},"zoomEventInfo":{"jumpData":"{\"link\":\"L\"}"}}
     * yields title T, type "", link L and no subtitle or body. A missing title throws, so only the
     * INTERNAL_DATA marker is left in the map.
     */
    public static void parseZoomEventPayload(Context globalContext,
                                             JSONObject payload, Map<String, String> data) {
        if (payload.has(ZoomEventKeys.FCM_DATA) && payload.has(ZoomEventKeys.EVENT_INFO)) {
            try {
                // The marker's value is its own key. It is written before any parsing, so it stays
                // in the map even when parsing fails later.
                data.put(ZoomEventKeys.INTERNAL_DATA, ZoomEventKeys.INTERNAL_DATA);
                // fcm data
                JSONObject fcm = payload.getJSONObject(ZoomEventKeys.FCM_DATA);
                data.put(ZoomEventKeys.TITLE, fcm.getString("title"));
                if (fcm.has("subtitle")) {
                    data.put(ZoomEventKeys.SUBTITLE, fcm.getString("subtitle"));
                }
                if (fcm.has("body")) {
                    data.put(ZoomEventKeys.BODY, fcm.getString("body"));
                }

                // jumping data
                JSONObject info = payload.getJSONObject(ZoomEventKeys.EVENT_INFO);
                data.put(ZoomEventKeys.TYPE, info.has("type") ? info.getString("type") : "");
                String jumpData;
                if (info.has("jumpData")) {
                    jumpData = info.getString("jumpData");
                } else {
                    jumpData = "";
                }
                String link = "";
                if (!StringUtils.isEmptyOrNull(jumpData)) {
                    // jumpData is a JSON object encoded as a string, so it is parsed a second
                    // time. Malformed text throws here, after TYPE has been written but before
                    // LINK.
                    JSONObject jumpJson = new JSONObject(jumpData);
                    if (jumpJson.has("link")) {
                        link = jumpJson.getString("link");
                    }
                }
                data.put(ZoomEventKeys.LINK, link);

            } catch (JSONException e) {
                // Entries written before the failure stay in the map; nothing is rethrown.
                LogHelper.info(LOG_TAG, "offline parse json error =>", e.getMessage());
            }
        }
    }

    public static void postEventNotification(String title, String subtitle, String body, String link) {
        Context context = VideoBoxApplication.getGlobalContext();
        // Without a global context, nothing is posted and the caller is not told.
        if (null == context) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put(ZoomEventsNotifier.ZoomEventKeys.TITLE, title);
        data.put(ZoomEventsNotifier.ZoomEventKeys.SUBTITLE, subtitle);
        data.put(ZoomEventsNotifier.ZoomEventKeys.BODY, body);
        // Notifications built here always carry an empty type.
        data.put(ZoomEventsNotifier.ZoomEventKeys.TYPE, "");
        data.put(ZoomEventsNotifier.ZoomEventKeys.LINK, link);
        ZoomEventsNotifier.showNotification(context, data);
    }

    /**
     * Returns true only when IMActivity was started directly. It returns false both when there is
     * no mainboard (nothing is shown) and when the launcher is shown because the mainboard is not
     * initialized yet.
     */
    public static boolean handleZoomEventIntent(ZMActivity activity, Intent intent) {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null) {
            return false;
        }
        if (!mainboard.isInitialized()) {
            showLauncherForEvent(activity, intent);
            return false;
        } else {
            startZoomEventActivity(activity, intent);
            return true;
        }
    }

    private static void startZoomEventActivity(Context context, Intent intent) {
        Intent showPMC = new Intent(context, IMActivity.class);
        // Reorder-to-front brings an existing IMActivity forward instead of stacking another
        // instance on top.
        showPMC.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        showPMC.setAction(IMActivity.ACTION_SHOW_NEW_ZOOM_EVENT);
        if (intent.hasExtra(ZoomEventKeys.JUMP_PAGE)) {
            Bundle jumpBundle = intent.getBundleExtra(ZoomEventKeys.JUMP_PAGE);
            if (jumpBundle != null) {
                // The jump bundle's entries become top-level extras here, whereas the launcher
                // path passes the bundle as one value.
                showPMC.putExtras(jumpBundle);
            }
        }
        ZmUtils.safeStartActivity(context, showPMC, null, null);
    }

    /**
     * Runs its target at most once: cancel before run skips it, and run clears the target, so
     * later runs do nothing.
     */
    public static class CancellableRunnable implements Runnable {
        private Runnable target;

        public CancellableRunnable(Runnable r) {
            target = r;
        }

        public void cancel() {
            target = null;
        }

        @Override
        public void run() {
            if (target != null) {
                target.run();
                target = null;
            }
        }
    }
}
