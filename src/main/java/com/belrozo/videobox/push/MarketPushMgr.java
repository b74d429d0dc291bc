/*
 * Builds and posts one promotional notification from a push payload, and handles the tap on it.
 * showMarketPushNotification packs the payload's title and message and the two string arguments
 * into an intent for IntegrationActivity under ACTION_MARKET_PUSH. handleMarketPushClick reads
 * those extras back by the same keys, records a tracking event and opens IMActivity on the
 * deeplink. The extra key strings must match on both sides.
 */
package com.belrozo.videobox.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.conference.model.intent.IntentActions;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.ZmUtils;

import androidx.core.app.NotificationCompat;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.PlatformUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class MarketPushMgr {
  private final static String TAG = "ZmMarketPushMgr";

  /**
   * Synchronized on the class, so concurrent posts run one at a time. The method returns without
   * posting anything when context or pushInfo is null, or when either string is null or empty.
   */
  public synchronized static void showMarketPushNotification(Context context, String text, String title, BusinessUtils.PushInfo pushInfo) {
    if (context == null) {
      return;
    }
    if (pushInfo == null) {
      return;
    }
    if (StringUtils.isEmptyOrNull(text)
        || StringUtils.isEmptyOrNull(title)) {
      return;
    }
    NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Intent intent = new Intent(context, IntegrationActivity.class);
    intent.setAction(IntentActions.ACTION_MARKET_PUSH);
    intent.putExtra("pushNotificationTitle", pushInfo.getTitle());
    intent.putExtra("pushNotificationMessage", pushInfo.getMessage());
    // The text argument is stored as the deeplink URL and the title argument as the campaign id;
    // jumpToIMActivity reads them back under these keys.
    intent.putExtra("pushNotificationDeeplinkUrl", text);
    intent.putExtra("pushNotificationCampaignId", title);
    // On phones, CLEAR_TASK also wipes the existing task so the tap starts a fresh one; on tablets
    // only a new task is requested.
    if (ZmDeviceUtils.isTabletNew(context)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent.setFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
    // The id depends only on the title. A second push with the same title yields the same id, so
    // notify replaces the earlier notification and FLAG_CANCEL_CURRENT swaps in a pending intent
    // with fresh extras.
    int notifyId = BusinessUtils.normalizeId(title.hashCode());
    PendingIntent pit = BroadcastUtils.getActivityPendingIntent(
        context, 1000000 + notifyId, intent,
        PendingIntent.FLAG_CANCEL_CURRENT);

    int notificationColor = context.getResources().getColor(R.color.zm_notification_icon_bg);
    int smallIcon =
        PlatformUtils.isModernPlatform()
            ? R.drawable.ic_notification
            : R.drawable.zm_unread_message_5_0;

    Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

    NotificationCompat.Builder mBuilder =
        NotificationMgr.createNotificationBuilder(context, false);
    mBuilder.setSmallIcon(smallIcon);
    mBuilder.setColor(notificationColor);
    mBuilder.setContentTitle(pushInfo.getTitle());
    mBuilder.setContentText(pushInfo.getMessage());
    mBuilder.setContentIntent(pit);
    // 1 is NotificationCompat.VISIBILITY_PUBLIC, and the priority of 1 below is PRIORITY_HIGH.
    mBuilder.setVisibility(1);
    mBuilder.setTicker(pushInfo.getTitle() + "\n" + pushInfo.getMessage());
    mBuilder.setAutoCancel(true);
    mBuilder.setOnlyAlertOnce(true);
    mBuilder.setPriority(1);

    // The launcher bitmap is decoded either way, but it is attached only when this resource flag
    // is true.
    if (context.getResources().getBoolean(R.bool.zm_config_show_large_icon_in_notification_on_api21_above)) {
      mBuilder.setLargeIcon(largeIcon);
    }
    Notification notification = mBuilder.build();
    if (mNM != null) {
      // Any exception from notify is logged and swallowed, so a failed post never reaches the
      // caller.
      try {
        mNM.notify(notifyId + 4000000, notification);
      } catch (Exception e) {
        LogHelper.error(TAG, e, "showReminderMessageNotificationMMImpl exception");
      }
    }
  }

  /**
   * Returns true in every case, even when jumpToIMActivity returns without opening anything.
   */
  public static boolean handleMarketPushClick(Context context, Intent intent) {
    LogHelper.info(TAG, "Kestrel :onClickMarketPushNotification");
    jumpToIMActivity(context, intent);
    return true;
  }


  private static void jumpToIMActivity(Context context, Intent intent) {
    LogHelper.info(TAG, "Kestrel :jumpToIMActivity");
    Intent imIntent = new Intent(context, IMActivity.class);
    imIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    imIntent.setAction(IMActivity.ACTION_OPEN_DEEPLINK_PAGE);

    // A null or empty deeplink ends the handling here: no tracking event is sent and IMActivity is
    // not started.
    final String deeplinkUrl = intent.getStringExtra("pushNotificationDeeplinkUrl");
    if (StringUtils.isEmptyOrNull(deeplinkUrl)) {
      return;
    }
    String campaignId = intent.getStringExtra("pushNotificationCampaignId");
    String title = intent.getStringExtra("pushNotificationTitle");
    String message = intent.getStringExtra("pushNotificationMessage");
    // Tracking runs before the activity start; campaign id, title and message are null if the
    // intent lacked them.
    ZmPTApp.getInstance().getCommonApp().trackingPushNotificationEvent(deeplinkUrl, campaignId, title, message);

    imIntent.putExtra(
        "pushNotificationDeeplinkUrl",
        deeplinkUrl);
    ZmUtils.safeStartActivity(context, imIntent, null, null);
  }
}
