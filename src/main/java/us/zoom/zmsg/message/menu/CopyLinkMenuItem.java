/*
 * Copies a link to the chosen message through the navigator from the message context, and shows a
 * confirmation toast only when that copy reports success.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that copies a link to the message and confirms it with a toast.
 */
public class CopyLinkMenuItem extends ChatMessageModule implements MessageViewCallback {
   public CopyLinkMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // copyMessageLink returns whether the link was copied; on false nothing is shown, so a
      // failed copy stays silent.
      if (this.getNavContext().getMessageNavigator().copyMessageLink(message)) {
         ToastUtils.show(AppContextProvider.getString(R.string.zm_msg_link_copied_to_clipboard_91380), 1);
      }
   }

   @Override
   public int getViewType() {
      return 15;
   }
}
