/*
 * Removes the star from a message the messenger reports as starred; the starred flag given at
 * construction picks which discard call the chat session receives.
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
 * Menu item that removes the star from a starred message.
 */
public class StarToggleMenuItem extends ChatMessageModule implements MessageViewCallback {
   /**
    * True selects discardStarMessage and false selects discardStarMessageForStarred; it is set
    * once in the constructor and not changed in this class.
    */
   boolean starred;

   public StarToggleMenuItem(MessageContext context, boolean starred) {
      super(context);
      this.starred = starred;
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // The telemetry variant follows the message's own isStarredItem flag, not the starred field,
      // and is reported before any check.
      if (message.isStarredItem) {
         ChatInteractReporter.reportEvent186Variant(this.getMessengerInst());
      } else {
         ChatInteractReporter.reportEvent186(this.getMessengerInst());
      }

      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
         if (session != null) {
            // A message that is not starred ends the action here, so no discard call is made.
            if (!zoomMessenger.isStarMessage(message.sessionId, message.serverSideTime)) {
               return;
            }

            if (this.starred) {
               session.discardStarMessage(message.serverSideTime);
            } else {
               session.discardStarMessageForStarred(message.serverSideTime);
            }

         }
      }
   }

   @Override
   public int getViewType() {
      return 54;
   }
}
