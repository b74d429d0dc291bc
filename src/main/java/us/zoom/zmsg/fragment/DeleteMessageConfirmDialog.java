package us.zoom.zmsg.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * Asks before a message is deleted. On confirm the engine deletes it from its session (the
 * arguments "sessionId" and "messageId") and the thread screen that opened the dialog drops it
 * from its list. Each messenger's dialog says which messenger holds the session.
 */
public abstract class DeleteMessageConfirmDialog extends DialogFragment {

    public static final String ARG_SESSION_ID = "sessionId";
    public static final String ARG_MESSAGE_ID = "messageId";

    protected abstract MessengerInstance getMessengerInst();

    protected static Bundle buildArguments(String sessionId, String messageId) {
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putString(ARG_MESSAGE_ID, messageId);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
            .setMessage(R.string.zm_mm_delete_message_confirm)
            .setPositiveButton(R.string.zm_lbl_delete, (dialog, which) -> deleteMessage())
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }

    /**
     * True when the engine deleted the message.
     */
    public boolean deleteMessage() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        String sessionId = args.getString(ARG_SESSION_ID);
        String messageId = args.getString(ARG_MESSAGE_ID);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session == null || !session.deleteMessage(messageId)) {
            return false;
        }
        Fragment target = getParentFragment();
        if (target instanceof MMThreadsFragment) {
            ThreadsBodyPresenter<?> presenter = ((MMThreadsFragment) target).getBodyPresenter(sessionId);
            if (presenter != null) {
                presenter.removeMessage(messageId);
            }
        }
        return true;
    }
}
