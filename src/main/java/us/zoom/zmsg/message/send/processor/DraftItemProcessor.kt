/*
 * Checks a draft's file, image and video lists, copies a video when there is one, and hands the
 * resulting draft to requestSource for sending. process makes sure the check runs on the main
 * looper, and handleFilesAndImages rejects drafts holding more than one item in total and routes
 * videos to handleVideoRequest. That path copies inside an activity-scoped coroutine with an 8000
 * ms limit and posts the rewritten draft back to the main thread before processWithDraft. Deferred
 * work and rejected drafts return state 2 at once, while real outcomes reach the ProcessorContext
 * through onResult or onError.
 */
package us.zoom.zmsg.message.send.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.message.send.FileUtilsKt.copyFilesFromUri
import us.zoom.zmsg.message.send.FileUtilsKt.createAttachment
import us.zoom.zmsg.message.send.internal.SendMessageTask
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendProcessor
import us.zoom.zmsg.message.send.listeners.SendProcessor.ProcessorContext
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.message.send.model.VideoPreview

/**
 * requestSource supplies the draft, takes the rewritten model through setModel and performs the
 * send in handleSend.
 */
internal class DraftItemProcessor(private val requestSource: MessageSendResultHandler) : SendProcessor {

    private fun handleFilesAndImages(
        processorContext: ProcessorContext,
        isSupportVideoClip: Boolean,
    ): MsgResponse {
        // Here mentions, attachments and recipients serve as files, images and videos, activity as
        // context and body as the session data path, and subject becomes the response's threadId.
        val draft = requestSource.getDraft()
        val files = draft.mentions
        val images = draft.attachments
        val videos = draft.recipients
        val context = draft.activity
        val sessionDataPath = draft.body

        /**
         * We need to ensure that the number of files, images, and videos is at most 1 and that no more than one file, image, or video exists.
         */
        if (files.size > 1) {
            LogHelper.w(TAG, "[handleFilesAndImages] files' number exceeds 1.")
            return MsgResponse(draft.sessionId, state = 2, threadId = draft.subject)
        }
        if (images.size > 1) {
            LogHelper.w(TAG, "[handleFilesAndImages] images' number exceeds 1.")
            return MsgResponse(draft.sessionId, state = 2, threadId = draft.subject)
        }
        if (videos.size > 1) {
            LogHelper.w(TAG, "[handleFilesAndImages] videos' number exceeds 1.")
            return MsgResponse(draft.sessionId, state = 2, threadId = draft.subject)
        }

        // By now each list holds at most one item, so this rejects any draft with two or more
        // non-empty lists; for example one file plus one image returns state 2.
        if ((files.size == 1 && (images.isNotEmpty() || videos.isNotEmpty()))
            || (images.size == 1 && (files.isNotEmpty() || videos.isNotEmpty()))
            || (videos.size == 1 && (images.isNotEmpty() || files.isNotEmpty()))
        ) {
            LogHelper.w(
                TAG,
                "[handleFilesAndImages] Among files, images, and videos, only one set can contain only one element."
            )
            return MsgResponse(draft.sessionId, state = 2, threadId = draft.subject)
        }

        return if (videos.isNotEmpty()) {
            // Videos are copied into the session data path before sending.
            handleVideoRequest(
                processorContext, context,
                isSupportVideoClip, sessionDataPath, videos
            )
        } else {
            // With no video, a copy of the current draft (one file, one image or nothing) is sent
            // at once, without copying.
            processWithDraft(processorContext, this.requestSource.getDraft().copy())
        }
    }

    private fun handleVideoRequest(
        chain: ProcessorContext,
        context: FragmentActivity,
        isSupportVideoClip: Boolean,
        sessionDataPath: String?,
        videos: List<FileItem>,
    ): MsgResponse {
        val request = requestSource.getDraft()
        // Only a SendMessageTask sender offers a listenerCallback, and any other sender falls back
        // to SendListener.NONE.
        val buzz = chain.sender
        val mainThreadHandler = Handler(Looper.getMainLooper())
        chain.sender.dispatcher
        // A finished or destroyed activity cannot host the lifecycle coroutine, so the error is
        // reported at once with state 14 and nothing is copied.
        if (context.isFinishing || context.isDestroyed) {
            chain.onError(
                14,
                RuntimeException("DraftItemProcessor handles with files and images failed(context's lifecycle has been ended up).")
            )
            return MsgResponse(request.sessionId, state = 14, threadId = request.subject)
        }
        // The scope ends with the activity, so destroying it cancels the copy, and then neither
        // the send nor the timeout error is reported.
        context.lifecycle.coroutineScope.launch {
            // If copying and posting are not done within 8000 ms, the block is cancelled and
            // returns null, and the error is reported through chain.onError on the main thread.
            val result = withTimeoutOrNull(8000L) {
                val sessionId = request.sessionId
                // Copies the videos into the session data path.
                val newVideos = when (request.priority) {
                    // Priority 6 also gives each copied item a VideoPreview built from
                    // createAttachment's threadId, state, retryCount and flagged, or null when
                    // createAttachment returns null.
                    6 -> {
                        copyFilesFromUri(context, sessionDataPath, videos).map { fileItem ->
                            fileItem.apply {
                                this.videoPreview = createAttachment(
                                    sessionId,
                                    this.filePath,
                                    this.fileName,
                                    this.fileSize,
                                    isSupportVideoClip
                                )?.let { VideoPreview(it.threadId, it.state, it.retryCount, it.flagged) }
                            }
                        }.toMutableList()
                    }
                    else -> {
                        copyFilesFromUri(context, sessionDataPath, videos)
                    }
                }
                // Then continues on the main thread.
                val backUpMessage = Message.obtain(
                    mainThreadHandler, Runnable {
                        // Mentions and attachments are cleared, so the rewritten draft carries
                        // only the copied videos.
                        val revisedRequest = request.copy(
                            mentions = mutableListOf(),
                            attachments = mutableListOf(),
                            recipients = newVideos
                        )
                        // Notify it with processors done.
                        ((buzz as? SendMessageTask)?.listenerCallback
                            ?: SendListener.NONE).onProcessorsDone(buzz)
                        this@DraftItemProcessor.processWithDraft(chain, revisedRequest)
                    }
                )
                // An asynchronous message is not held back by sync barriers in the main queue.
                backUpMessage.isAsynchronous = true
                mainThreadHandler.sendMessage(backUpMessage)
            }

            // result is the Boolean returned by sendMessage, so it is null only when the 8000 ms
            // limit expired.
            if (result == null) {
                LogHelper.i(TAG, "[handleFilesAndImages]timeout, and canceled.")
                mainThreadHandler.post {
                    chain.onError(
                        14,
                        RuntimeException("DraftItemProcessor handles with files and images failed(timeout).")
                    )
                }
            }
        }
        // This is returned before the copy finishes, with the same state 2 as a rejected draft,
        // and the real outcome reaches the chain later.
        return MsgResponse(request.sessionId, state = 2, threadId = request.subject)
    }

    override fun process(processorContext: ProcessorContext): MsgResponse {
        val draft = this.requestSource.getDraft()
        val foreground = Handler(Looper.getMainLooper())

        // On the main thread the check runs inline; from any other thread it is posted to the main
        // looper, and state 2 comes back before it runs, so its own response is dropped.
        return if (Looper.getMainLooper() == Looper.myLooper()) {
            // The draft's isSilent flag is what decides isSupportVideoClip for video previews.
            handleFilesAndImages(processorContext, draft.isSilent)
        } else {
            Message.obtain(foreground, Runnable {
                handleFilesAndImages(processorContext, draft.isSilent)
            }).sendToTarget()
            MsgResponse(draft.sessionId, state = 2, threadId = draft.subject)
        }
    }

    /**
     * Stores the draft in requestSource, sends it through the sender, reports that response via
     * onResult, and returns what buildResult makes of a copy with every item list emptied.
     */
    override fun processWithDraft(processorContext: ProcessorContext, draft: SendMessageModel): MsgResponse =
        this
            .also { this.requestSource.setModel(draft) }
            .requestSource.handleSend(processorContext.sender)
            .let { response ->
                // The item lists are emptied so that the next processors don't reuse them.
                val clearedDraft = draft.copy(
                    mentions = ArrayList(),
                    attachments = ArrayList(),
                    recipients = ArrayList(),
                    fontStyles = ArrayList()
                )
                processorContext.onResult(response)
                processorContext.buildResult(clearedDraft)
            }

    companion object {
        private const val TAG = "DraftItemProcessor"
    }
}
