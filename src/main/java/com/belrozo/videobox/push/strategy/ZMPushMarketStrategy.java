package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.push.MarketPushMgr;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

import us.zoom.business.utils.BusinessUtils;

/**
 * Shows a marketing campaign's push through MarketPushMgr: its title and message, and the deep link
 * and campaign that its tap opens and tracks.
 */
public class ZMPushMarketStrategy extends ZMPushBaseStrategy {
   private static final long serialVersionUID = 1L;

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      BusinessUtils.PushInfo pushInfo = new BusinessUtils.PushInfo(
            data.get("pushNotificationTitle"), data.get("pushNotificationMessage"));
      MarketPushMgr.showMarketPushNotification(
            context, data.get("pushNotificationDeeplinkUrl"), data.get("pushNotificationCampaignId"), pushInfo);
   }

   @Override
   public String getServerPushTag() {
      return "pushNotificationDeeplinkUrl";
   }
}
