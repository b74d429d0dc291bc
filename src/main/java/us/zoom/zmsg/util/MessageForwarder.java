package us.zoom.zmsg.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.contacts.IContactsService;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.ChatUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;

/**
 * Forwards messages of a chat to the chats picked in the chat picker, with the comment typed there.
 */
public final class MessageForwarder {

    private MessageForwarder() {
    }

    /**
     * Forwards the message that the chat picker was opened for (its "forward_session_id" and
     * "forward_message_id" extras) to the chats picked there, with the comment typed there.
     */
    public static void forwardToPickedChats(@NonNull Activity activity, @NonNull FakeSessionHost host,
            @NonNull Intent data) {
        IContactsService contactsService = ServiceBridge.getInstance().getService(IContactsService.class);
        String messageId = data.getStringExtra("forward_message_id");
        if (contactsService != null && messageId != null) {
            forwardMessages(activity, host, data.getStringExtra("forward_session_id"),
                    Collections.singletonList(messageId), ChatUtils.getForwardComment(data),
                    data.getStringArrayListExtra(contactsService.getSelectedItemsResultArg()));
        }
    }

    /**
     * Sends each message of sessionId in messageIds to every chat in jids (contact or channel JIDs),
     * then the comment once to each chat, and tells the user how it went. Nothing is sent without a
     * messenger or chats.
     */
    public static void forwardMessages(@NonNull Activity activity, @NonNull FakeSessionHost host,
            @Nullable String sessionId, @Nullable List<String> messageIds, @Nullable CharSequence comment,
            @Nullable List<String> jids) {
        MessengerInstance messengerInst = host.getMessengerInst();
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (zoomMessenger == null || jids == null || jids.isEmpty() || messageIds == null) {
            return;
        }
        boolean sent = true;
        for (String jid : jids) {
            for (String messageId : messageIds) {
                sent &= MMForwardZoomMessageDialogFragment.forwardMessage(zoomMessenger, sessionId, messageId, jid);
            }
            if (!StringUtils.isEmptyOrNull(comment)) {
                MMForwardZoomMessageDialogFragment.sendNote(zoomMessenger, jid, comment.toString());
            }
        }
        String names = MMForwardZoomMessageDialogFragment.getShareeNames(messengerInst, jids);
        Toast.makeText(activity, sent ? activity.getString(R.string.zm_alert_forward_message_success_791309, names)
            : activity.getString(R.string.zm_alert_forward_message_failed_716238), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares each file of fileIds (web file ids) into every chat in jids, then the comment once to
     * each chat, and tells the user how it went. Nothing is sent without a messenger or chats.
     */
    public static void forwardFiles(@NonNull Activity activity, @NonNull FakeSessionHost host,
            @Nullable List<String> fileIds, @Nullable CharSequence comment, @Nullable List<String> jids) {
        MessengerInstance messengerInst = host.getMessengerInst();
        if (!shareFiles(messengerInst, fileIds, comment, jids)) {
            Toast.makeText(activity, R.string.zm_alert_forward_file_failed_706932, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, activity.getString(R.string.zm_alert_forward_message_success_791309,
            MMForwardZoomMessageDialogFragment.getShareeNames(messengerInst, jids)), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares each file into every chat in jids through the file content manager, then the comment
     * once to each chat; false when a file could not be shared or there is no messenger or chat.
     */
    public static boolean shareFiles(@Nullable MessengerInstance messengerInst, @Nullable List<String> fileIds,
            @Nullable CharSequence comment, @Nullable List<String> jids) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.mgr.MMFileContentMgr contentMgr = messengerInst == null ? null : messengerInst.getFileContentMgr();
        if (zoomMessenger == null || contentMgr == null || jids == null || jids.isEmpty() || fileIds == null) {
            return false;
        }
        boolean sent = true;
        for (String jid : jids) {
            for (String fileId : fileIds) {
                sent &= contentMgr.shareFile(fileId, jid);
            }
            if (!StringUtils.isEmptyOrNull(comment)) {
                MMForwardZoomMessageDialogFragment.sendNote(zoomMessenger, jid, comment.toString());
            }
        }
        return sent;
    }
}
