package com.belrozo.videobox.push.strategy;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * Shows a docs push (its title and body) under the workspace channel; a tap opens the home
 * screen's Docs page.
 */
public class ZMPushDocsStrategy extends ZMPushBaseStrategy {
   private static final String TAG = "ZMPushDocsStrategy";
   private static final long serialVersionUID = 1L;
   /** The deep link of the home screen's Docs page. */
   private static final String DOCS_PAGE_LINK = "videoapp://app.example/router?page=docs";

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      String title = data.get("title");
      String text = data.get("body");
      if (StringUtils.isEmptyOrNull(text)) {
         ZMFirebaseMessagingService.Logger.info(TAG, "nothing to show: " + data.keySet());
         return;
      }
      Intent intent = new Intent(context, IMActivity.class);
      intent.setAction(IMActivity.ACTION_OPEN_DEEPLINK_PAGE);
      intent.putExtra("pushNotificationDeeplinkUrl", DOCS_PAGE_LINK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      int notifyId = BusinessUtils.normalizeId(text.hashCode()) + 6000000;
      PendingIntent pendingIntent = BroadcastUtils.getActivityPendingIntent(
            context, notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      NotificationCompat.Builder builder = NotificationMgr.createWorkspaceNotificationBuilder(context);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setContentTitle(StringUtils.isEmptyOrNull(title) ? context.getString(R.string.zm_docs_title_625304) : title);
      builder.setContentText(text);
      builder.setContentIntent(pendingIntent);
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager != null) {
         manager.notify(notifyId, builder.build());
      }
   }

   @Override
   public String getServerPushTag() {
      return "docs-internal-data";
   }
}
