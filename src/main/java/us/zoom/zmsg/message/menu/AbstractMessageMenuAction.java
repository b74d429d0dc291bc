package us.zoom.zmsg.message.menu;

import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu action of view type 6 that forwards the selected message to {@link #performAction(MessageItem)}.
 */
public abstract class AbstractMessageMenuAction implements MessageViewCallback {
   /**
    * Ignores the fragment and menu item and passes only the message on.
    */
   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      this.performAction(message);
   }

   /**
    * Every subclass reports view type 6 unless it overrides this.
    */
   @Override
   public int getViewType() {
      return 6;
   }

   public abstract void performAction(MessageItem message);
}
