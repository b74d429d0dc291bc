package us.zoom.zmsg.util;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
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
}
