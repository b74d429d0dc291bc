/*
 * Stars a message in its chat session, keyed by its server-side time, unless the messenger already
 * reports it as starred.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that stars a message that is not starred yet.
 */
public class StarMessageMenuItem extends ChatMessageModule implements MessageViewCallback {
   public StarMessageMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // The telemetry event is reported first, so it fires even when the messenger or session is
      // missing or the message is already starred.
      ChatInteractReporter.reportEvent136(this.getMessengerInst());
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
         if (session != null) {
            // Starring an already starred message is skipped, so repeated taps do not issue a
            // second star request.
            if (zoomMessenger.isStarMessage(message.sessionId, message.serverSideTime)) {
               return;
            }

            session.starMessage(message.serverSideTime);
         }

      }
   }

   @Override
   public int getViewType() {
      return 51;
   }
}
