package us.zoom.zmsg.view.mm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Asks to share content with the chats in "sharee" (contact or channel JIDs): a file ("fileId"; a
 * value the file manager does not know, such as a web address, is sent as text), a whiteboard link
 * ("wblink") or a message ("xmppid" of session "sessionid"), with the optional "note" sent after
 * it. Share sends it to each chat, reports the outcome, and hands "sharee" back to the target
 * fragment as RESULT_OK. Subclasses give the messaging context.
 */
public abstract class MMShareZoomFileDialogFragment extends ZMDialogFragment {

    public static final String ARG_SHAREE = "sharee";
    public static final String ARG_FILE_ID = "fileId";
    public static final String ARG_WB_LINK = "wblink";
    public static final String ARG_MESSAGE_ID = "xmppid";
    public static final String ARG_SESSION_ID = "sessionid";
    public static final String ARG_NOTE = "note";

    protected abstract MessengerInstance getMessengerInst();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<String> sharees = args.getStringArrayList(ARG_SHAREE);
        String names = MMForwardZoomMessageDialogFragment.getShareeNames(getMessengerInst(), sharees);
        return new AlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_btn_share)
            .setMessage(getString(R.string.zm_mm_share_content_confirm, names))
            .setPositiveButton(R.string.zm_btn_share, (dialog, which) -> share(args, sharees, names))
            .setNegativeButton(R.string.zm_btn_cancel, null)
            .create();
    }

    private void share(@NonNull Bundle args, @Nullable List<String> sharees, @NonNull String names) {
        MessengerInstance messengerInst = getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        boolean sent = zoomMessenger != null && sharees != null && !sharees.isEmpty();
        if (sent) {
            for (String jid : sharees) {
                sent &= shareTo(zoomMessenger, args, jid);
                MMForwardZoomMessageDialogFragment.sendNote(zoomMessenger, jid, args.getString(ARG_NOTE));
            }
        }
        Toast.makeText(requireContext(), sent ? getString(R.string.zm_alert_share_message_success_791309, names)
            : getString(R.string.zm_alert_forward_file_failed_706932), Toast.LENGTH_SHORT).show();
        Fragment target = getTargetFragment();
        if (sent && target != null) {
            Intent data = new Intent();
            data.putStringArrayListExtra(ARG_SHAREE, new ArrayList<>(sharees));
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    private static boolean shareTo(@NonNull ZoomMessenger zoomMessenger, @NonNull Bundle args, @NonNull String jid) {
        boolean sent = true;
        String fileId = args.getString(ARG_FILE_ID);
        if (!StringUtils.isEmptyOrNull(fileId)) {
            MMFileContentMgr fileContentMgr = zoomMessenger.getFileContentMgr();
            sent = fileContentMgr != null && fileContentMgr.getFileWithWebFileID(fileId) != null
                ? fileContentMgr.shareFile(fileId, jid) : zoomMessenger.sendText(jid, fileId) != null;
        }
        String wbLink = args.getString(ARG_WB_LINK);
        if (!StringUtils.isEmptyOrNull(wbLink)) {
            sent &= zoomMessenger.sendText(jid, wbLink) != null;
        }
        String messageId = args.getString(ARG_MESSAGE_ID);
        String sessionId = args.getString(ARG_SESSION_ID);
        if (!StringUtils.isEmptyOrNull(messageId) && !StringUtils.isEmptyOrNull(sessionId)) {
            sent &= MMForwardZoomMessageDialogFragment.forwardMessage(zoomMessenger, sessionId, messageId, jid);
        }
        return sent;
    }
}
