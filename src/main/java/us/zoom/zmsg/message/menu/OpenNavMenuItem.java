/*
 * Navigates to the chosen message by passing the current context, the message and 0 to the message
 * navigator from the message context.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that navigates to the selected message.
 */
public class OpenNavMenuItem extends ChatMessageModule implements MessageViewCallback {
   public OpenNavMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // The fragment and menu item arguments are not used; only the message decides where
      // navigation goes.
      this.getNavContext().getMessageNavigator().navigateToMessage(this.getContext(), message, 0);
   }

   @Override
   public int getViewType() {
      return 16;
   }
}
