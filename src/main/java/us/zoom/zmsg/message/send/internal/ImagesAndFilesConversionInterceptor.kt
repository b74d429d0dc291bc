package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.FileUtils
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.listeners.SendListener2.ListenerContext
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse

class ImagesAndFilesConversionInterceptor : SendListener2 {

    companion object {
        private const val TAG = "ImagesAndFilesConversionInterceptor"
    }

    override fun process(ctx: ListenerContext): MsgResponse  {
        val message = ctx.draft
        val attachments = message.attachments
        val mentions = message.mentions
        if (message.sessionId.isEmpty()) {
            LogHelper.error(TAG, "sessionId is null.")
            // An empty session id stops processing with a response for an empty session, and no
            // error is reported through ctx.
            return MsgResponse.createWithSession("")
        }

        attachments.forEach { fileItem ->
            // fill in the file size when it is missing
            if (fileItem.filePath?.startsWith("content://") != true && fileItem.fileSize <= 0) {
                val fileSize = FileUtils.getFileSize(fileItem.filePath)
                fileItem.fileSize = fileSize
            }
        }

        // the large attachments will be converted into mentions.
        val movedAttachList: MutableList<FileItem> = java.util.ArrayList();
        for (fileItem in attachments){
            // The limit is 8 * 1024 * 1024 = 8,388,608 bytes, and the test is strict. A file of
            // exactly that size stays an attachment, while a 10 MiB file moves.
            if (fileItem.fileSize > 8 * 1024 * 1024L) {
                movedAttachList.add(fileItem);
            }
        }

        val mentionItems = movedAttachList.map {
            it.copy(fileType = 5)
        }
        mentions.addAll(mentionItems)
        attachments.removeAll {
            item -> item.fileSize > 8 * 1024 * 1024L
        }

        return if (isEnabled()) ctx.buildCancelResult(message) else ctx.buildResult(message)
    }

    override fun isEnabled(): Boolean {
        return true
    }

}
