/*
 * Copy menu item for meeting chat messages. It binds through the translate-copy base only when
 * meeting chat allows copying or quoting and the message still exists in its session; otherwise it
 * shows a failure toast instead of binding.
 */
package us.zoom.zmeetingmsg.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.menu.TranslateCopyMenuItem;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public class MeetingCopyMenuItem extends TranslateCopyMenuItem {
    private static final String TAG = "MeetingMsgOpCopy";

    public MeetingCopyMenuItem(MessageContext messageContext) {
        super(messageContext);
    }

    @Override
    public void onBindView(@NonNull Fragment fragment, @Nullable MenuItem2 menuItem,
                           @NonNull MessageItem item) {
        // canCopyOrQuoteMessage is checked first, so the session and message lookup runs only when
        // copying is allowed.
        if (MeetingChatUtils.canCopyOrQuoteMessage() && !isMessageUnavailable(item)) {
            LogHelper.log(TAG, "copyMessage: " + MeetingChatUtils.canCopyOrQuoteMessage());
            super.onBindView(fragment, menuItem, item);
        } else {
            ToastUtils.show(R.string.zm_meeting_chat_fail_to_copy_msg_521621, 0);
        }
    }

    /**
     * Looks up the session by item.sessionId, then the message by item.messageId. A missing
     * messenger, session or message counts as unavailable, as does a message whose thread is
     * flagged as nonexistent or deleted.
     */
    private boolean isMessageUnavailable(@NonNull MessageItem item) {
        ZoomChatSession session = null;
        ZoomMessage zoomMessage = null;
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            session = zoomMessenger.getSessionById(item.sessionId);
        }
        if (session != null) {
            zoomMessage = session.getMessageById(item.messageId);
        }
        return zoomMessage == null || zoomMessage.isNotExistThread()
                || zoomMessage.IsDeletedThread();
    }

}
