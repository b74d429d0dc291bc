/*
 * Resends a pending message after re-running the checks it would face when first sent. For types
 * 5, 11 and non-text-only 59 it checks file size, type and transfer rules. One-to-one sessions
 * with an external buddy get the external-transfer rule. Types 1 and 59 may first pass through
 * DlpPolicyUtils.handleDlpPolicy, which can take over and resend from its dialog callback. On
 * success the item's state becomes 1, types 5 and 28 also get resendFile, and the item is
 * reloaded.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chat.FileActionHandler;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.DlpPolicyUtils;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public abstract class ResendMessageOp extends ChatMessageModule implements MessageViewCallback {
    private static final String TAG = "MsgOpResend";

    public ResendMessageOp(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    public void onBindView(@NonNull Fragment f, @NonNull MenuItem2 item, @NonNull MessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomChatSession zoomChatSession = zoomMessenger.getSessionById(messageItem.sessionId);
        if (zoomChatSession == null) {
            return;
        }
        ZMActivity activity = getHostActivity();
        FileActionHandler fileActionHandler = getNavContext().getFileActionHandler();
        int type = messageItem.messageType;
        // File-bearing types are gated before resending; any failed check returns without
        // resending or logging.
        if ((type == 5 || type == 11
                || (type == 59 && !messageItem.isTextOnly()))
        ) {
            if (!fileActionHandler.checkFileSize(activity, messageItem)
                    || !fileActionHandler.checkFileType(activity, messageItem)) {
                return;
            }
            ZmBuddyMetaInfo metaInfo = delegate.getSessionInfo().getBuddyMetaInfo();
            // The external-transfer rule applies only outside group sessions and only when buddy
            // metadata marks an external user; every other case uses the general message-file
            // check.
            if (!isCurrentSessionGroup()
                    && metaInfo != null
                    && metaInfo.isExternalUser()) {
                if (!fileActionHandler.isExternalFileTransferAllowed(messageItem)) {
                    fileActionHandler.showExternalFileTransferDisabled(activity);
                    return;
                }
            } else if (!fileActionHandler.isMessageFileAllowed(messageItem)) {
                fileActionHandler.showFileNotAllowed(activity);
                return;
            }
        }

        // E2E messages are not resent here while E2E is disabled.
        if (messageItem.isE2E && !isE2EEnabled()) {
            return;
        }

        final ZoomChatSession session = zoomChatSession;
        boolean bRes;
        //resend the message.
        if (messageItem.isE2E && type == 5) {
            bRes = session.resendPendingE2EImageMessage(messageItem.messageId, AppContextProvider
                    .getString(R.string.zm_msg_e2e_fake_message),
                    messageItem.localFilePath,
                    true);
        } else {
            // Non-E2E messages pass this empty string where E2E ones pass the placeholder text.
            String e2eFakeMessage = ""; // not e2e
            // The policy handler needs an activity, so a null activity skips it and goes straight
            // to the direct resend.
            if ((type == 1 || type == 59) && activity != null) {
                boolean handled = DlpPolicyUtils.handleDlpPolicy(activity,
                        messageItem.messageText == null ? "" : messageItem.messageText.toString(),
                        getMessengerInst(),
                        (dialog, which) -> {
                            // This resend from the policy dialog passes false as the third
                            // argument, while the direct path below passes true for types 11 and
                            // 5.
                            if (session.resendPendingMessage(messageItem.messageId, messageItem.isE2E ? AppContextProvider
                                            .getString(R.string.zm_msg_e2e_fake_message) : "",
                                    false)) {
                                messageItem.messageState = 1;
                                reloadItem(messageItem);
                            }
                        });
                // When the handler takes over, the outcome is settled later in its callback, so
                // this method stops here without logging.
                if (handled) {
                    return;
                }
            }
            bRes = session.resendPendingMessage(messageItem.messageId, messageItem.isE2E ? AppContextProvider
                            .getString(R.string.zm_msg_e2e_fake_message) : e2eFakeMessage,
                    type == 11 || type == 5);
        }

        if (bRes) {
            messageItem.messageState = 1;
            // resendFile is called only for types 5 and 28, and only after the resend itself
            // succeeded.
            if (type == 5 || type == 28) {
                resendFile(messageItem.messageId);
            }
            reloadItem(messageItem);
        } else {
            // On failure the only action is the log; the item keeps its state and is not reloaded.
            LogHelper.error(TAG, "resendMessage failed");
        }
    }

    @Override
    public int getViewType() {
        return 69;
    }

    public abstract boolean isE2EEnabled();

    public abstract void resendFile(String messageId);
}
