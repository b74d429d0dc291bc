/*
 * Prepares a draft's files, videos and images off the main thread, then sends the draft on the
 * main thread. process hops to the main looper if needed and calls handleFilesAndImages, which
 * copies and cleans the media on an IO coroutine, then posts dispatchOnMainThread. That step
 * rebuilds the draft with the copied lists, tells the task's listener that processors are done,
 * and calls processWithDraft to send. State is read from the shared draft held by source, and
 * every path returns at once with state 2 (pending) or 14 (error) before the work finishes.
 */
package us.zoom.zmsg.message.send.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.annotation.AnyThread
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.FileUtilsKt.copyAndCompressImages
import us.zoom.zmsg.message.send.FileUtilsKt.copyFilesFromUri
import us.zoom.zmsg.message.send.FileUtilsKt.createAttachment
import us.zoom.zmsg.message.send.FileUtilsKt.eraseExifMetadataFromList
import us.zoom.zmsg.message.send.internal.SendMessageTask
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendProcessor
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.message.send.model.VideoPreview

/**
 * handles with files and images.
 */
class FileAndTextProcessor(val source: MessageSendResultHandler) : SendProcessor {

    companion object {
        private const val TAG = "FileAndTextProcessor"

        private const val MAX_FILE_SIZE = 100 * 1024 * 1024

        /**
         *  status_success
         */
        const val STATUS_SUCCESS = 0
    }

    @AnyThread
    override fun process(context: SendProcessor.ProcessorContext): MsgResponse {

        val request = source.getDraft()

        val uiHandler = Handler(Looper.getMainLooper())
        // On the main thread the work runs inline and its own response is returned; from another
        // thread it is posted to the main handler and state 2 is returned without waiting.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return handleFilesAndImages(context, request.isSilent)
        } else {
            // files and images are handled on the main thread
            val message = Message.obtain(uiHandler) { handleFilesAndImages(context, request.isSilent) }
            uiHandler.sendMessage(message)
            return MsgResponse(request.sessionId, state = 2, threadId = request.subject)
        }
    }

    @AnyThread
    override fun processWithDraft(context: SendProcessor.ProcessorContext, request: SendMessageModel): MsgResponse {
        // The request is handed to source before handleSend, so the send uses this prepared
        // request rather than the stale draft.
        source.prepareRequest(request)
        val response = source.handleSend(context.sender)
        // The copy passed on to buildResult has mentions, attachments, recipients and fontStyles
        // emptied, so the result carries no file lists.
        val result = request.copy(mentions = ArrayList(), attachments = ArrayList(), recipients = ArrayList(), fontStyles = ArrayList())
        context.onResult(response)
        return context.buildResult(result)
    }

    private fun handleFilesAndImages(chain: SendProcessor.ProcessorContext, isSupportVideoClip: Boolean): MsgResponse {
        val request = source.getDraft()
        // The draft's list fields are reused here: mentions hold generic files, recipients hold
        // videos and attachments hold images.
        val files = request.mentions
        val videos = request.recipients
        val images = request.attachments
        val context = request.activity
        val sessionDataPath = request.body
        
        // maxLength serves as the size limit passed to image compression.
        val maxImageFileSize = request.maxLength

        val mainThreadHandler = Handler(Looper.getMainLooper())
        val buzz = chain.sender
        val job = chain.sender.dispatcher

        // A finished or destroyed activity cannot host the lifecycle coroutine, so the failure is
        // reported as code 14 and nothing is launched.
        if (context.isFinishing || context.isDestroyed) {
            
            chain.onError(14, RuntimeException("FileAndTextProcessor " +
                "handles with files and images failed(context's lifecycle has been ended up)."))
            return MsgResponse(request.sessionId, state = 14, threadId = request.subject)
        }

        // The coroutine is tied to the activity's lifecycle scope, so destroying the activity
        // cancels the work. In that case neither the dispatch nor the timeout error runs.
        context.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            // Copying, EXIF erasure and compression must finish within 8000 ms. On timeout the
            // block yields null, nothing is dispatched, and the error is reported through
            // chain.onError on the main thread.
            val result = withTimeoutOrNull(8000L) {
                val moreFiles = copyFilesFromUri(context, sessionDataPath, files)
                
                eraseExifMetadataFromList(moreFiles)
                val sender = request.sessionId
                val newVideos: List<FileItem>
                
                // Only priority 6 builds video previews. Every other value copies the videos
                // unchanged.
                if (request.priority == 6) {
                    
                    val videoFiles = copyFilesFromUri(context, sessionDataPath, videos)
                    // Each copied item is changed in place. When createAttachment returns null,
                    // videoPreview stays null.
                    newVideos =
                        videoFiles.map { it.apply { videoPreview = createAttachment(sender, it.filePath,
                                                                                         it.fileName, it.fileSize,
                                                                                         isSupportVideoClip)?.let { p -> VideoPreview(p.threadId, p.state, p.retryCount, p.flagged) } } }.toMutableList()
                    
                } else {
                    newVideos = copyFilesFromUri(context, sessionDataPath, videos)
                }
                // Images are copied and compressed against maxImageFileSize before their EXIF data
                // is erased.
                val newImages = copyAndCompressImages(context, sessionDataPath, images, maxImageFileSize)
                
                eraseExifMetadataFromList(newImages)
                val moreTask = Message.obtain(mainThreadHandler) {
                    
                    dispatchOnMainThread(request, moreFiles, newVideos, newImages,
                                         buzz, this@FileAndTextProcessor, chain)
                }
                // An asynchronous message is not held back by the main looper's sync barriers, so
                // the dispatch is not delayed behind layout.
                moreTask.isAsynchronous = true
                mainThreadHandler.sendMessage(moreTask)
            }
            if (result == null) {
                LogHelper.debug(TAG, "[handleFilesAndImages]timeout, and canceled.",)
                mainThreadHandler.post {
                    chain.onError(14, RuntimeException("FileAndTextProcessor " +
                        "handles with files and images failed(timeout)."))
                }
            }
        }
        return MsgResponse(request.sessionId, state = 2, threadId = request.subject)
    }

    private fun dispatchOnMainThread(request: SendMessageModel, moreFiles: List<FileItem>, newVideos: List<FileItem>, newImages: List<FileItem>, call: Call, processor: FileAndTextProcessor, context: SendProcessor.ProcessorContext) {

        // The copied files, videos and images replace the original lists in their matching fields.
        val result = request.copy(mentions = moreFiles, attachments = newImages, recipients = newVideos)

        ((call as? SendMessageTask)?.listenerCallback ?: SendListener.NONE).onProcessorsDone(call)
        
        // Sending happens only after the listener has been notified, and on the main thread.
        processor.processWithDraft(context, result)
    }
}
