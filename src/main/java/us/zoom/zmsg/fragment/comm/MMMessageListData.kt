/*
 * Holds a session id, message id and message item. Its companion builds a MessageItem by fetching
 * the messenger and session, looking up and filtering the message, following one link hop when
 * needed, and then choosing a create overload based on whether the message was forwarded.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MessageItem

open class MMMessageListData(
    val sessionId: String,
    val messageId: String,
    val messageItem: MessageItem
) {

    companion object {

        private const val LOG_TAG = "Mention_MMMentionItem"

        @JvmStatic
        fun from(
            context: Context,
            zmMsgInst: MessengerInstance,
            navContext: NavContext,
            sessionId: String,
            messageId: String,
            findThreadRoot: Boolean = false,
            checkMessage: (ZoomMessage) -> Boolean = { true }
        ): MessageItem? {
            // Each lookup returns null at its first gap, so callers must handle a null item; only
            // a missing or rejected message is logged.
            val zoomMessenger = zmMsgInst.zoomMessenger ?: return null
            val session = zoomMessenger.getSessionById(sessionId) ?: return null
            // takeIf turns a message rejected by checkMessage into null, so it takes the same
            // logged path as a message that is not found; the default check accepts every message.
            val foundMessage = session.getMessageById(messageId)?.takeIf(checkMessage)
            if (foundMessage == null) {
                LogHelper.log(LOG_TAG, "can not get message item: $messageId")
                return null
            }
            // Type 16 messages point to another message; use the linked one instead
            val message = if (foundMessage.messageType == 16) {
                // The link is followed only once and is not passed through checkMessage again; an
                // unresolved link returns null without a log entry.
                session.getMessageByXMPPGuid(foundMessage.linkMsgID) ?: return null
            } else foundMessage

            // Forwarded messages use the positional create overload, while all others pass the
            // same session, sender and file data through a Builder with content loading turned on.
            return if (message.isForwardedMessage) {
                MessageItem.create(
                    zmMsgInst,
                    navContext,
                    message,
                    sessionId,
                    zoomMessenger,
                    session.isGroup,
                    zmMsgInst.isMyMessage(message),
                    context,
                    ZmBuddyMetaInfo.fromZoomBuddy(
                        session.sessionBuddy,
                        zmMsgInst
                    ),
                    zmMsgInst.fileContentMgr,
                    true,
                    findThreadRoot
                )
            } else MessageItem.create(
                zmMsgInst,
                navContext,
                context,
                zoomMessenger,
                message,
                MessageItem.Builder()
                    .setSessionId(sessionId)
                    .setFindThreadRoot(findThreadRoot)
                    .setGroup(session.isGroup)
                    .setFromMe(zmMsgInst.isMyMessage(message))
                    .setBuddyMetaInfo(
                        ZmBuddyMetaInfo.fromZoomBuddy(
                            session.sessionBuddy,
                            zmMsgInst
                        )
                    )
                    .setFileContentMgr(zmMsgInst.fileContentMgr)
                    .setLoadContent(true)
            )
        }
    }
}
