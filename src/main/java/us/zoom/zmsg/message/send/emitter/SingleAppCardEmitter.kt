/*
 * Sends a message made only of app card previews, with no text or mentions. handleSend requires a
 * messenger and a non-empty model.appMessagePreviews, returning MsgResponse.createWithSession
 * otherwise. The message is always type 17 with at-all off. Thread data comes from
 * model.reference: null gives a top-level message, and anything else gives a reply whose
 * CommentInfo is filled from the reference.
 */
package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.MessageSendInfo
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult

class SingleAppCardEmitter(private var model: SendMessageModel): MessageSendResultHandler() {

    override fun getDraft(): SendMessageModel = model

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    companion object {
        private const val TAG = "SingleAppCardEmitter"
    }

    override fun handleSend(call: Call): MsgResponse {
        val messenger = call.messenger
        val ptMessenger = messenger.zoomMessenger
        ptMessenger?.let {
            val cardInfo = model.reference
            val shouldEncrypt = model.isAttached
            val rawText = model.isSaved
            val shouldForwardEnabled = model.isExpanded
            val sender = model.sessionId
            val activity = model.activity
            val appCardsPreviewList = model.appMessagePreviews

            val message = MessageSendInfo()
            message.setMessageType(17)

            // Previews are checked after the type is set but before any other field, so an empty
            // list returns at once.
            if (!appCardsPreviewList.isNullOrEmpty()) {
                message.setChatAppPreviews(appCardsPreviewList)
            } else {
                LogHelper.error(TAG, "[send] appCardsPreviewList is empty list.")
                return MsgResponse.createWithSession(sender)
            }
            // A non-null reference marks a thread reply: thread type 2, with the thread id from
            // its label, the time from its timestamp and the owner jid from its extra.
            message.setThreadType(if(cardInfo == null) 1 else 2);
            message.setE2EMessage(shouldEncrypt)
            message.setSessionId(sender)
            message.setE2EFakeMessage(activity.getString(R.string.zm_msg_e2e_fake_message))
            message.setAtAll(false)
            message.setForwardEnabled(shouldForwardEnabled)
            message.setRawText(rawText)
            if(cardInfo != null) {
                message.setCommentInfo(ZMsgProtos.CommentInfo.newBuilder()
                    .setThrId(cardInfo.label)
                    .setThrTime(cardInfo.timestamp)
                    .setThrOwnerJid(cardInfo.extra).build() as ZMsgProtos.CommentInfo)
            }

            // sendMessage fills msgResult, which the inherited handleResponse turns into the
            // returned MsgResponse.
            val msgResult = MessageResponseResult()
            it.sendMessage(message, true, msgResult)
            return handleResponse(call, msgResult, it, model)
        } ?: run {
            LogHelper.error(TAG, "[send] call is not null.")
            return MsgResponse.createWithSession(model.sessionId)
        }

    }
}
