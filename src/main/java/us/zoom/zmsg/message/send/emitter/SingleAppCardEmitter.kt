package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.OutgoingMessage
import us.zoom.zmsg.ptapp.trigger.MessageResponseResult

/**
 * Sends a type 17 message that carries only app cards and no body text.
 */
class SingleAppCardEmitter(override var model: SendMessageModel): MessageSendResultHandler() {

    companion object {
        private const val TAG = "SingleAppCardEmitter"
    }

    override fun handleSend(call: Call): MsgResponse {
        val messenger = call.messenger
        val ptMessenger = messenger.zoomMessenger
        ptMessenger?.let {
            val cardInfo = model.threadInfo
            val shouldEncrypt = model.shouldEncrypt
            val rawText = model.isRawText
            val shouldForwardEnabled = model.shouldForwardEnabled
            val sender = model.sender
            val activity = model.activity
            val appCardsPreviewList = model.appCardsPreviewList

            val message = OutgoingMessage()
            message.setMessageType(17)

            // A null or empty card list fails before anything is sent.
            if (!appCardsPreviewList.isNullOrEmpty()) {
                message.setAppCardsPreviewList(appCardsPreviewList)
            } else {
                LogHelper.error(TAG, "[send] appCardsPreviewList is empty list.")
                return MsgResponse.failed(sender)
            }
            // threadInfo alone decides both subtype 2 and the CommentInfo below.
            message.setMessageSubType(if(cardInfo == null) 1 else 2);
            message.setEncrypt(shouldEncrypt)
            message.setSessionId(sender)
            message.setE2EFakeMessage(activity.getString(R.string.zm_msg_e2e_fake_message))
            message.setHasAtIndividuals(false)
            message.setForwardEnabled(shouldForwardEnabled)
            message.setRawText(rawText)
            if(cardInfo != null) {
                message.setCommentInfo(ZMsgProtos.CommentInfo.newBuilder()
                    .setThrId(cardInfo.threadId)
                    .setThrTime(cardInfo.threadTime)
                    .setThrOwnerJid(cardInfo.threadOwnerJid).build() as ZMsgProtos.CommentInfo)
            }

            val msgResult = MessageResponseResult()
            it.sendMessage(message, true, msgResult)
            // sendMessage fills msgResult, which handleResponse reads.
            return handleResponse(call, msgResult, it, model)
        } ?: run {
            LogHelper.error(TAG, "[send] call is not null.")
            return MsgResponse.failed(model.sender)
        }

    }
}
