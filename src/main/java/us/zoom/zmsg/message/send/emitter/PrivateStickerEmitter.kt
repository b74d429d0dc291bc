/*
 * Sends a single private sticker through the messenger's privateStickerMgr, either as a plain
 * message or as a thread reply. handleSend checks, in order, that the messenger is a
 * ZoomMessenger, that there is exactly one attachment, that its fileType is 3 and that the sticker
 * manager exists, returning code 8 at the first failed check. It then builds a StickerInfo from
 * the attachment and chooses sendSticker or sendStickerReply by whether model.subject is set. A
 * result of 1 returns code 9 and notifies the listener; any other result returns code 10 without a
 * listener call.
 */
package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.internal.SendMessageTask
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class PrivateStickerEmitter(private var model: SendMessageModel): MessageSendResultHandler() {

    override fun getDraft(): SendMessageModel = model

    override fun setModel(model: SendMessageModel) {
        this.model = model
    }

    companion object {
        private  const val TAG = "PrivateStickerEmitter"
    }

    override fun handleSend(call: Call): MsgResponse {
        val messenger = call.messenger
        val ptMessenger = messenger.zoomMessenger
        if (ptMessenger is ZoomMessenger) {

        } else {
            LogHelper.error(TAG, "[send] messenger is null")
            return MsgResponse(model.sessionId, null, 8, threadId = model.subject)
        }

        val fileItems = model.attachments
        if (fileItems.size != 1) {
            LogHelper.error(TAG, "[checkPrivateStickerValidation] attempt to send single private sticker image, but image list has more than 1.")
            return MsgResponse(model.sessionId, null, 8, threadId = model.subject)
        }

        if (fileItems[0].fileType != 3) {
            LogHelper.error(TAG, "[checkPrivateStickerValidation] attempt to send single private sticker image, but this image's mime type is wrong.")
            return MsgResponse(model.sessionId, null, 8, threadId = model.subject)
        }

        val mgr = messenger.privateStickerMgr
        if(mgr == null) {
            LogHelper.error(TAG, "[checkPrivateStickerValidation] mgr is null.")
            return MsgResponse(model.sessionId, null, 8, threadId = model.subject)
        }

        val featureTag = fileItems[0].id
        val filePath = fileItems[0].filePath
        val mimeType = fileItems[0].state

        // The StickerInfo takes the attachment's id as its file id and its state as its status;
        // the uploading path is set only when a file path exists.
        val builder = IMProtos.StickerInfo.newBuilder()
        builder.setFileId(featureTag)
        builder.setStatus(mimeType)
        if (filePath != null) {
            builder.setUploadingPath(filePath)
        }

        val sender = model.sessionId
        val subject: String? = model.subject
        val  cardInfo = model.label

        // Only a SendMessageTask carries a listener callback; other calls use SendListener.NONE.
        var sendListener = (call as? SendMessageTask)?.listenerCallback
        if(sendListener == null) {
            sendListener = SendListener.NONE
        }

        if(subject.isNullOrEmpty()) {
            val sendStickerConf = mgr.sendSticker(builder.build() as IMProtos.StickerInfo, sender)
            if (sendStickerConf == 1) {
                val response = MsgResponse(sender, null , 9, threadId = subject)
                response.request = model
                sendListener.onIntercept(call, response, model)
                return response
            }
        } else {
            // Replies also pass model.label, and the subject as the thread id.
            val sendStickerConf = mgr.sendStickerReply(
                builder.build() as IMProtos.StickerInfo,
                sender,
                cardInfo,
                subject
            )
            if (sendStickerConf == 1) {
                val response = MsgResponse(sender, null , 9, threadId = subject)
                response.request = model
                sendListener.onIntercept(call, response, model)
                return response
            }
        }
        // Reached when either send returns anything but 1; no message id is known here.
        return MsgResponse(sender, null , 10, threadId = subject)
    }
}
