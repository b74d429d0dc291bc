package us.zoom.zmsg.message.menu;

import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that stops following a message thread.
 */
public class UnfollowThreadMenuItem extends ChatMessageModule implements MessageViewCallback {
   public UnfollowThreadMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
         // The thread is identified by session id and message id; the hint shows only when the
         // unfollow reports success, and a failure stays silent.
         if (threadDataProvider != null && threadDataProvider.unfollowThread(message.sessionId, message.messageId)) {
            ToastUtils.show(R.string.zm_lbl_unfollow_hint_88133, 1);
         }
      }
   }

   @Override
   public int getViewType() {
      return 63;
   }
}
