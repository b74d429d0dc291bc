/*
 * Menu option that asks the user to confirm, then removes one message from the chat's pinned
 * history. Binding picks the confirmation text from the subclass's isPinned answer, builds a
 * dialog on the host activity, and wires its Remove button to the static onConfirmRemoveHistory.
 * That method calls the private removePinnedMessage, which finds the session through the
 * messenger. A toast is shown when removal gives no result.
 */
package us.zoom.zmsg.message.menu;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu option on  message item of chatting history to remove history of messages.
 */
public abstract class MsgOpRemoveHistory extends ChatMessageModule implements MessageViewCallback {
    /**
     * This constant is distinct from the value getViewType returns.
     */
    public static final int OP_TYPE_REMOVE_HISTORY = 0;

    public MsgOpRemoveHistory(MessageContext navContext) {
        super(navContext);
    }

    /**
     * Subclasses decide pin status; the answer only changes which confirmation text is shown, not
     * what gets removed.
     */
    public abstract boolean isPinned(@NonNull MessageItem item);

    @Override
    public void onBindView(@NonNull Fragment ft, @NonNull MenuItem2 menuItem2, @NonNull MessageItem messageItem) {
        int confirmMsgResId = isPinned(messageItem) ?
                R.string.zm_lbl_remove_history_confirm_msg_for_pinned_196619 :
                R.string.zm_lbl_remove_history_confirm_msg_for_unpinned_196619;
        // Without a host activity no dialog can be built, so the option silently does nothing.
        ZMActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        CommonAlertDialog mmMessageAlertDialog = new CommonAlertDialog.Builder(activity).
                setTitle(R.string.zm_lbl_remove_from_history_196619).
                setMessage(confirmMsgResId).
                setPositiveButton(R.string.zm_btn_remove,
                        (dialog, which) -> onConfirmRemoveHistory(this, messageItem, dialog, which)).
                setNegativeButton(R.string.zm_btn_cancel, null).create();
        // Tapping outside dismisses the dialog the way Cancel does, so nothing is removed.
        mmMessageAlertDialog.setCanceledOnTouchOutside(true);
        mmMessageAlertDialog.show();
    }

    @Override
    public int getViewType() {
        return 43;
    }

    public static void onConfirmRemoveHistory(@NonNull MsgOpRemoveHistory opRemoveHistory, @NonNull MessageItem item,
                                               DialogInterface dialogInterface, int whichButton) {
        // The dialog and button arguments are ignored; only the positive button is wired to reach
        // here.
        opRemoveHistory.removePinnedMessage(item);
    }

    private void removePinnedMessage(@NonNull MessageItem item) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        // A missing messenger or session leaves the result null, which falls through to the
        // failure toast.
        ZoomChatSession sessionById = zoomMessenger != null ?  zoomMessenger.getSessionById(item.sessionId) : null;
        @Nullable String msg = sessionById != null ? sessionById.removePinMessage(item.messageGuid) : null;
        // Only a non-empty string from removePinMessage counts as success; a null or empty result
        // shows the error toast.
        if (msg != null && msg.length() != 0) {
            return;
        }
        ToastUtils.show(R.string.zm_lbl_unable_to_remove_196619, 1);
    }
}
