package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Asks to forward a message ("xmppid" of session "sessionid") to the chats in "sharee" (contact or
 * channel JIDs), with the optional "note" sent after it. Forward forwards the message and sends the
 * note to each chat, reports the outcome, and hands "sharee" back to the target fragment as
 * RESULT_OK. Subclasses give the messaging context.
 */
public abstract class MMForwardZoomMessageDialogFragment extends ZMDialogFragment {

    public static final String ARG_SHAREE = "sharee";
    public static final String ARG_MESSAGE_ID = "xmppid";
    public static final String ARG_SESSION_ID = "sessionid";
    public static final String ARG_NOTE = "note";

    protected abstract MessengerInstance getMessengerInst();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> sharees = args.getStringArrayList(ARG_SHAREE);
        String names = getShareeNames(getMessengerInst(), sharees);
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_btn_forward_716238)
            .setMessage(getString(R.string.zm_mm_forward_message_confirm, names))
            .setPositiveButton(R.string.zm_btn_forward_716238, (dialog, which) -> forward(args, sharees, names))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }

    private void forward(@NonNull Bundle args, @Nullable List<String> sharees, @NonNull String names) {
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        boolean sent = zoomMessenger != null && sharees != null && !sharees.isEmpty();
        if (sent) {
            for (String jid : sharees) {
                sent &= forwardMessage(zoomMessenger, args.getString(ARG_SESSION_ID), args.getString(ARG_MESSAGE_ID), jid);
                sendNote(zoomMessenger, jid, args.getString(ARG_NOTE));
            }
        }
        Toast.makeText(requireContext(), sent ? getString(R.string.zm_alert_forward_message_success_791309, names)
            : getString(R.string.zm_alert_forward_message_failed_716238), Toast.LENGTH_SHORT).show();
        Fragment target = getTargetFragment();
        if (sent && target != null) {
            Intent data = new Intent();
            data.putStringArrayListExtra(ARG_SHAREE, new ArrayList<>(sharees));
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    /** Forwards messageId of sessionId (its text and files) to the chat of jid; false when the engine could not. */
    public static boolean forwardMessage(@NonNull ZoomMessenger zoomMessenger, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String jid) {
        return zoomMessenger.forwardMessage(sessionId, messageId, jid) != null;
    }

    /** Sends the note, when there is one, to the chat of jid. */
    public static void sendNote(@NonNull ZoomMessenger zoomMessenger, @Nullable String jid, @Nullable String note) {
        if (!StringUtils.isEmptyOrNull(note)) {
            zoomMessenger.sendText(jid, note);
        }
    }

    /** The display names of the chats, comma separated; a JID stands for a contact the engine does not know. */
    @NonNull
    public static String getShareeNames(@Nullable MessengerInstance messengerInst, @Nullable List<String> sharees) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        List<String> names = new ArrayList<>();
        if (sharees != null) {
            for (String jid : sharees) {
                ZoomBuddy buddy = zoomMessenger == null ? null : zoomMessenger.getBuddyWithJID(jid);
                String name = buddy == null ? null : BuddyDisplayNames.getDisplayName(buddy);
                names.add(StringUtils.isEmptyOrNull(name) ? jid : name);
            }
        }
        return TextUtils.join(", ", names);
    }
}
