package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.mail.MailNotifier;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Shows a mail push: the push service has filled the mail keys (MailNotifier.fillOfflineNotification),
 * and MailNotifier shows them; a tap opens the home screen's mail page.
 */
public class ZMPushMailStrategy extends ZMPushBaseStrategy {
   private static final long serialVersionUID = 1L;

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      MailNotifier.showNotificationFromMap(context, data);
   }

   @Override
   public String getServerPushTag() {
      return MailNotifier.MailExtraKeys.INTERNAL_DATA_KEY;
   }
}
