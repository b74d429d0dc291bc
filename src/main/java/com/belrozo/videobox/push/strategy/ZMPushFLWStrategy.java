package com.belrozo.videobox.push.strategy;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.business.utils.BusinessUtils;
import us.zoom.frontline.utils.DeeplinkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * Shows a front-line work push (its "flwPush" text under its title) for an account with front-line
 * work; a tap opens the home screen on the Shifts page when the push's targetPage names shifts, else
 * on the Today page, and hands the home screen the push's deep link (targetPage, eventType, cardId)
 * as that tab's arguments.
 */
public class ZMPushFLWStrategy extends ZMPushBaseStrategy {
    private static final String TAG = "ZMPushFLWStrategy";
    private static final long serialVersionUID = 1L;

    @Override
    public String getServerPushTag() {
        return "flwPush";
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
        String text = data.get("flwPush");
        if (StringUtils.isEmptyOrNull(text) || !ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()) {
            ZMFirebaseMessagingService.Logger.info(TAG, "nothing to show");
            return;
        }
        String targetPage = StringUtils.safeString(data.get("targetPage"));
        Intent intent = new Intent(context, IMActivity.class)
                .putExtra("mInitTabCodeInHome", targetPage.contains("shift") ? "flwshifts" : "flwtoday")
                .putExtra("mInitTabExtraInHome", DeeplinkUtils.DeeplinkBundleFactory.buildDeeplinkBundle(data))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        int notifyId = BusinessUtils.normalizeId(text.hashCode()) + 7000000;
        String title = data.get("title");
        NotificationCompat.Builder builder = NotificationMgr.createNotificationBuilder(context, true, true)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(StringUtils.isEmptyOrNull(title) ? context.getString(R.string.zm_my_status_today_468926) : title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, notifyId, intent,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        try {
            NotificationManagerCompat.from(context).notify(notifyId, builder.build());
        } catch (SecurityException e) {
            ZMFirebaseMessagingService.Logger.error(TAG, e, "not allowed to post");
        }
    }
}
