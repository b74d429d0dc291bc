/*
 * Hands each event push payload, as received, to ZoomEventsNotifier.showNotification along with
 * the context; the strategy keeps no state of its own.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.belrozo.videobox.zoomevents.ZoomEventsNotifier;

import java.util.Map;

import com.google.firebase.messaging.RemoteMessage;

public class ZMPushZoomEventStrategy extends ZMPushBaseStrategy {
   private static final long serialVersionUID = 1L;

   @Override
   public void execute(Context context, Map<String, String> data, RemoteMessage strategyContext) {
      ZoomEventsNotifier.showNotification(context, data);
   }

   @Override
   public String getServerPushTag() {
      return "zoom-event-internal-data";
   }
}
