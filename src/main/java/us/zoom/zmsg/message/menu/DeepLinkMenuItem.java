/*
 * Opens the link for a message by handing its session id, message id and server time to the deep
 * link helper, then tells the deep link view model that the link was handled. Nothing happens
 * unless the messenger exists and knows the message's session.
 */
package us.zoom.zmsg.message.menu;

import android.content.Context;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.deeplink.DeepLinkViewHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that hands the message's link to the deep link helper.
 */
public class DeepLinkMenuItem extends ChatMessageModule implements MessageViewCallback {
   public DeepLinkMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      MessengerInstance messengerInst = this.getMessengerInst();
      ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
      if (zoomMessenger != null) {
         // A session the messenger cannot find ends the action before telemetry or any link
         // handling.
         if (zoomMessenger.getSessionById(message.sessionId) == null) {
            return;
         }

         ChatInteractReporter.reportEventToggle154(messengerInst, false);
         Context context = this.getContext();
         String sessionId = message.sessionId;
         String messageId = message.messageId;
         long serverTime = message.serverSideTime;
         // The helper is skipped without a context or a session id, but the view model below is
         // still notified.
         if (context != null && !StringUtils.isEmptyOrNull(sessionId)) {
            DeepLinkViewHelper.INSTANCE.handleMessageLink(context, sessionId, messageId, serverTime, this.getMessengerInst());
         }

         // delegate is inherited; a missing view model just skips the notification.
         DeepLinkViewModel deepLinkViewModel = this.delegate.getDeepLinkViewModel();
         if (deepLinkViewModel != null) {
            deepLinkViewModel.onMessageLinkHandled();
         }

      }
   }

   @Override
   public int getViewType() {
      return 3;
   }
}
