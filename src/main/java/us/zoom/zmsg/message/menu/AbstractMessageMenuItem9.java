/*
 * Base for a menu entry with view type 9: binding ignores the fragment and menu item and forwards
 * only the message to the subclass's performAction.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public abstract class AbstractMessageMenuItem9 implements MessageViewCallback {
   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      this.performAction(message);
   }

   @Override
   public int getViewType() {
      return 9;
   }

   public abstract void performAction(MessageItem message);
}
