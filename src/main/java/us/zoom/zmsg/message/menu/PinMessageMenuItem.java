/*
 * Unpins a message after the user confirms it in a dialog. onBindView checks both the subclass's
 * canPinMessage and ChatSessionHelper.canPinMessage, reports telemetry and builds the dialog on
 * the host activity. The positive button goes through unpinFromDialog to unpinMessage, which asks
 * the chat session to unpin and shows an error toast when that fails. Subclasses decide
 * eligibility and supply the pin information.
 */
package us.zoom.zmsg.message.menu;

import android.content.DialogInterface;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu item that unpins a pinned message after the user confirms it.
 */
public abstract class PinMessageMenuItem extends ChatMessageModule implements MessageViewCallback {
   private static final String TAG = "MsgOpPin";
   private static final int PIN_ACTION = 1;
   private static final int UNPIN_ACTION = 2;

   public PinMessageMenuItem(MessageContext context) {
      super(context);
   }

   /**
    * Static entry used by the dialog's positive button to reach the private unpinMessage for the
    * given item.
    */
   public static void unpinFromDialog(PinMessageMenuItem item, MessageItem message) {
      item.unpinMessage(message);
   }

   private void unpinMessage(MessageItem message) {
      ZoomMessenger zoomMessenger = this.getMessengerInst().getZoomMessenger();
      if (zoomMessenger != null) {
         // canPinMessage is asked again at click time, so a message that lost eligibility while
         // the dialog was open is not unpinned; the message is identified by its server-side time.
         ZoomChatSession session = zoomMessenger.getSessionById(message.sessionId);
         // An empty result from unTopPinMessage means the unpin failed.
         if (session != null && this.canPinMessage(message) && StringUtils.isEmptyOrNull(session.unTopPinMessage(message.serverSideTime))) {
            this.showPinError(2);
         }

      }
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, final MessageItem message) {
      if (this.canPinMessage(message) && ChatSessionHelper.canPinMessage(this.getMessengerInst(), message)) {
         ChatInteractReporter.reportEvent212(this.getMessengerInst());
         // Without a host activity the dialog is not built, although the telemetry event above has
         // already been reported.
         if (this.getHostActivity() != null) {
            CommonAlertDialog dialog = (new CommonAlertDialog.Builder(this.getHostActivity())).setTitle(R.string.zm_lbl_unpin_thread_196619).setMessage(R.string.zm_lbl_unpin_confirm_msg_196619).setPositiveButton(R.string.zm_btn_unpin_196619, new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialogInterface, int which) {
                  PinMessageMenuItem.unpinFromDialog(PinMessageMenuItem.this, message);
               }
            }).setNegativeButton(R.string.zm_btn_cancel, (DialogInterface.OnClickListener)null).create();
            // Touching outside cancels the dialog, like the cancel button, and the message stays
            // pinned.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
         }
      }
   }

   @Override
   public int getViewType() {
      return 42;
   }

   private void showPinError(int action) {
      if (this.getHostActivity() != null) {
         // Action 2 shows the unable-to-unpin toast; 1 or any other value shows the unable-to-pin
         // toast, and nothing shows without a host activity.
         if (action != 1 && action == 2) {
            ToastUtils.show(R.string.zm_lbl_unable_to_unpin_196619, 1);
         } else {
            ToastUtils.show(R.string.zm_lbl_unable_to_pin_196619, 1);
         }
      }
   }

   public abstract boolean canPinMessage(MessageItem message);

   public abstract IMProtos.PinMessageInfo getPinMessageInfo();
}
