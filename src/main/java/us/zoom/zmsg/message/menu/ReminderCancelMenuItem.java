/*
 * Cancels the reminder set on a message, found in the reminder repository by its session id and
 * server-side time, and reports the outcome with a toast.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.util.telemetry.ChatInteractReporter;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.viewmodel.ReminderViewModel;

/**
 * Menu item that cancels the reminder set on a message.
 */
public class ReminderCancelMenuItem extends ChatMessageModule implements MessageViewCallback {
   public ReminderCancelMenuItem(MessageContext context) {
      super(context);
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      // delegate is inherited; without a reminder view model the action does nothing.
      ReminderViewModel reminderViewModel = this.delegate.getReminderViewModel();
      if (reminderViewModel != null) {
         // Telemetry and the removal run only when a reminder exists, so a message without one
         // gets no toast at all.
         if (reminderViewModel.getRepository().hasReminder(message.sessionId, message.serverSideTime)) {
            ChatInteractReporter.reportEvent138Fourth(this.getMessengerInst());
            // A non-zero result means the reminder could not be cancelled.
            if (reminderViewModel.getRepository().removeReminder(message.sessionId, message.serverSideTime) != 0) {
               ToastUtils.show(AppContextProvider.getString(R.string.zm_mm_reminders_unable_to_cancel_reminder_285622), 1);
            } else {
               // A result of 0 from removeReminder leads here, confirming the cancellation.
               ToastUtils.show(AppContextProvider.getString(R.string.zm_mm_reminders_canceled_reminder_285622), 1);
            }
         }

      }
   }

   @Override
   public int getViewType() {
      return 48;
   }
}
