/*
 * Sends one image taken from the draft's attachments list. It sets a message type from the file's
 * MIME type and then defers to the parent's file-integration step, which may still replace that
 * type with 15.
 */
package us.zoom.zmsg.message.send.emitter

import java.io.File
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.MessageSendInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class SingleImageEmitter(model: SendMessageModel) : SingleFileEmitter(model) {
    override fun prepareFileIntegration(
        call: Call,
        message: MessageSendInfo,
        file: File,
        messengerInstance: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        // Reading attachments[0] without a size check relies on handleSend calling getFile first,
        // which returns a file only when the list has exactly one entry.
        val mimeType: String? = BitmapUtils.getMimeType((getDraft().attachments[0] as FileItem).filePath)
        // GIF gives type 6, PNG gives 5, and any other or unknown MIME type, null included, gives
        // 1.
        if ("image/gif" == mimeType) {
            message.setMessageType(6)
        } else if ("image/png" == mimeType) {
            message.setMessageType(5)
        } else {
            message.setMessageType(1)
        }
        return super.prepareFileIntegration(call, message, file, messengerInstance, messenger)
    }

    override fun getFile(): File? {
        if (getDraft().attachments.size == 1) {
            val path = (getDraft().attachments[0] as FileItem).filePath
            if (path != null && path.isNotEmpty()) {
                val file = File((getDraft().attachments[0] as FileItem).filePath!!)
                if (file.exists()) {
                    return file
                }
            }
        }
        return null
    }

    companion object {
        private const val TAG = "SingleImageEmitter"
    }
}
