package us.zoom.zmsg.message.menu;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that opens the chat app attached to the selected menu entry.
 */
public abstract class AbstractChatAppMenuItem implements MessageViewCallback {
   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // A null menu item, or data that is not a ChatAppInfo, opens nothing.
      if (menuItem != null) {
         Object data = menuItem.getChatAppInfo();
         if (data instanceof ChatAppInfo) {
            ChatAppInfo info = (ChatAppInfo)data;
            // An unset open source falls back to 1.
            this.openChatApp(info, info.getOpenSrc() == 0 ? 1 : info.getOpenSrc());
         }

      }
   }

   @Override
   public int getViewType() {
      return 81;
   }

   public abstract void openChatApp(ChatAppInfo info, int openSource);
}
