/*
 * Sends one video taken from the draft's recipients list. It copies the item's preview image path,
 * dimensions and flag into the message before the parent's file-integration step runs.
 */
package us.zoom.zmsg.message.send.emitter

import com.belrozo.videobox.ptapp.ZMsgProtos
import java.io.File
import us.zoom.libtools.utils.StringUtils
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.model.MessageSendInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class SingleVideoEmitter(model: SendMessageModel) : SingleFileEmitter(model) {
    override fun prepareFileIntegration(
        call: Call,
        message: MessageSendInfo,
        file: File,
        messengerInstance: MessengerInstance,
        messenger: ZoomMessenger
    ): MsgResponse? {
        // recipients[0] is read without a size check; within handleSend this follows getFile,
        // which succeeds only for a list of exactly one FileItem.
        val videoInfo = (getDraft().recipients[0] as FileItem).videoPreview
        // Preview fields are set only when a preview exists with a non-empty path; otherwise the
        // message goes out without preview data.
        if (videoInfo != null && !StringUtils.isEmptyOrNull(videoInfo.path)) {
            message.setPreviewImagePath(videoInfo.path)
            message.setVideoPreview(true)
            message.setPreviewDimension(
                ZMsgProtos.PreviewDimension.newBuilder()
                    .setX(videoInfo.width)
                    .setY(videoInfo.height)
                    .build()
            )
            message.setFlagged(videoInfo.isFlagged)
        }
        return super.prepareFileIntegration(call, message, file, messengerInstance, messenger)
    }

    override fun getFile(): File? {
        if (getDraft().recipients.size == 1) {
            val path = (getDraft().recipients[0] as FileItem).filePath
            if (path != null && path.isNotEmpty()) {
                val file = File((getDraft().recipients[0] as FileItem).filePath!!)
                if (file.exists()) {
                    return file
                }
            }
        }
        return null
    }

    /**
     * Overrides the tag used by the parent's log lines.
     */
    override val logTag: String
        get() = "SingleVideoEmitter"

    companion object {
        private const val TAG = "SingleVideoEmitter"
    }
}
