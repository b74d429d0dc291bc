/*
 * Static lookups on messages: resolving the message that a type 16 message links to, mapping a
 * content position to its index among image items, and choosing the text to show for a content
 * position. Positions index msg.contentItems through getItemAt. A position out of range gives -1
 * from getVisibleIndex and rawBody from getDisplayText.
 */
package us.zoom.zmsg.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MessageItemData;

public class MessageLinkHelper {
    private MessageLinkHelper() {}

    /**
     * Makes two lookups by XMPP GUID: first the message itself, then, if it has type 16, the
     * message named by its link ID, whose message ID is returned. Returns null when the messenger,
     * session or either message is missing, or when the type is not 16.
     */
    @Nullable
    public static String getReplyMessageId(
        @NonNull MessengerInstance messengerInst,
        @Nullable String sessionId, @Nullable String messageId) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return null;
        }

        ZoomChatSession session = messenger.getSessionById(sessionId);
        if (session == null) {
            return null;
        }

        ZoomMessage tMsg = session.getMessageByXMPPGuid(messageId);

        if (tMsg == null) {
            return null;
        }
        if (tMsg.getMessageType()
            != 16) {
            return null;
        }
        tMsg = session.getMessageByXMPPGuid(tMsg.getLinkMsgID());
        if (tMsg == null) {
            return null;
        }

        return tMsg.getMessageID();
    }

    /**
     * Counts image items up to and including position: items [text, image, image] with position 2
     * give 1, the second image. A non-image or out-of-range position gives -1.
     */
    public static int getVisibleIndex(@NonNull MessageItem msg, final int position) {
        if (position < 0) {
            return -1;
        }
        MessageItemData data = getItemAt(msg, position);
        if (data != null && data.isImage()) {
            int displayItemOffset = 0;
            for (int i = 0; i < msg.contentItems.size(); i++) {
                MessageItemData itemData = msg.contentItems.get(i);
                if (itemData != null) {
                    if (itemData.isImage()) {
                        displayItemOffset++;
                    }
                    if (i == position) {
                        return displayItemOffset - 1;
                    }
                }
            }
            return position;
        }
        return -1;
    }

    /**
     * Only a non-image item with non-null text overrides rawBody. A negative or out-of-range
     * offset, a template message or an image item all fall back to rawBody.
     */
    @Nullable
    public static String getDisplayText(@NonNull MessageItem msg, int offset) {
        if (offset < 0) {
            return msg.rawBody;
        }
        if (msg.template != null) {
            return msg.rawBody;
        }
        MessageItemData pInfo = getItemAt(msg, offset);
        if (pInfo == null || pInfo.isImage()) {
            return msg.rawBody;
        }
        if (pInfo.getText() != null) {
            return pInfo.getText();
        } else {
            return msg.rawBody;
        }
    }

    /**
     * Reads from a copy of contentItems and returns null past the end; for example, size 3 with
     * offset 3 gives null.
     */
    @Nullable
    private static MessageItemData getItemAt(@NonNull MessageItem messageItem, int offset) {
        if (offset < 0) {
            return null;
        }
        List<MessageItemData> contentInfo = new ArrayList<>(
            messageItem.contentItems);
        if (offset < contentInfo.size()) {
            return contentInfo.get(offset);
        }

        return null;
    }
}
