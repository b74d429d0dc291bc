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

import org.json.JSONArray;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * Shows a chat push (and, as the chat group's default, any push no group took): the message that its
 * loc-key format and loc-args make ("%1$@: %2$@", "%1$@ in %2$@ sent", ...), or its body; a tap opens
 * the home screen's team chat.
 */
public class ZMPushChatStrategy extends ZMPushBaseStrategy {
   private static final String TAG = "ZMPushChatStrategy";
   private static final long serialVersionUID = 1L;

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      String title = data.get("title");
      String text = data.get("body");
      String locKey = data.get("loc-key");
      String locArgs = data.get("loc-args");
      if (!StringUtils.isEmptyOrNull(locKey) && !StringUtils.isEmptyOrNull(locArgs)) {
         try {
            JSONArray jsonArray = new JSONArray(locArgs);
            Object[] args = new String[jsonArray.length()];
            for (int i = 0; i < args.length; ++i) {
               args[i] = jsonArray.getString(i);
            }
            // The numbered placeholders (%1$@) become Java's (%1$s).
            text = String.format(locKey.trim().replaceAll("%([0-9])[$]@", "%$1\\$s"), args);
         } catch (Exception e) {
            ZMFirebaseMessagingService.Logger.logError(TAG, e, "loc-args");
         }
      }
      if (StringUtils.isEmptyOrNull(text)) {
         ZMFirebaseMessagingService.Logger.info(TAG, "nothing to show: " + data.keySet());
         return;
      }
      Intent intent = new Intent(context, IMActivity.class);
      intent.setAction(IMActivity.ACTION_SHOW_NEW_CHAT);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      int notifyId = BusinessUtils.normalizeId(text.hashCode());
      PendingIntent pendingIntent = BroadcastUtils.getActivityPendingIntent(
            context, 2000000 + notifyId, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      NotificationCompat.Builder builder = NotificationMgr.createNotificationBuilder(context, true, true);
      builder.setSmallIcon(R.drawable.ic_notification);
      builder.setColor(context.getResources().getColor(R.color.zm_notification_icon_bg));
      builder.setContentTitle(StringUtils.isEmptyOrNull(title) ? context.getString(R.string.zm_tab_content_team_chat_419860) : title);
      builder.setContentText(text);
      builder.setContentIntent(pendingIntent);
      NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (manager != null) {
         manager.notify(notifyId + 5000000, builder.build());
      }
   }

   @Override
   public String getServerPushTag() {
      return "loc-key";
   }
}
