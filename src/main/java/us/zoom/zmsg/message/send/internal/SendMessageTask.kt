/*
 * Sends one outgoing message, either synchronously through execute or on the dispatcher's executor
 * through enqueue and SendRunnable. Both paths first run a RealInterceptorChain built from the
 * sender's listeners and interceptors plus those returned by the overridable create*Interceptors
 * hooks. A response with state 12 then sends the message, or the response's request, through
 * sendOnUiThread. There buildProcessors splits it into per-item processors that a
 * RealMessageProcessorChain runs on the main thread. executingFlag allows only one execute or
 * enqueue per instance, and each path ends with a dispatcher finish call in a finally block.
 */
package us.zoom.zmsg.message.send.internal

import android.os.Looper
import java.io.IOException
import java.io.InterruptedIOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.Callback
import us.zoom.zmsg.message.send.RequestToken
import us.zoom.zmsg.message.send.SendClient
import us.zoom.zmsg.message.send.Dispatcher2
import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.listeners.SendProcessor
import us.zoom.zmsg.message.send.model.FileItem
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.message.send.processor.DefaultSendProcessor
import us.zoom.zmsg.message.send.processor.DraftItemProcessor
import us.zoom.zmsg.message.send.processor.FileAndTextProcessor
import us.zoom.zmsg.message.send.processor.FileOnlyProcessor
import us.zoom.zmsg.message.send.processor.TextOnlyProcessor
import us.zoom.zmsg.message.send.emitter.GiphyEmitter
import us.zoom.zmsg.message.send.emitter.MessageEmitter
import us.zoom.zmsg.message.send.emitter.PrivateStickerEmitter
import us.zoom.zmsg.message.send.emitter.SingleAppCardEmitter
import us.zoom.zmsg.message.send.emitter.SingleFileEmitter
import us.zoom.zmsg.message.send.emitter.SingleImageEmitter
import us.zoom.zmsg.message.send.emitter.SingleVideoEmitter
import us.zoom.zmsg.message.send.emitter.SlashCommandEmitter
import us.zoom.zmsg.navigation.NavContext

/**This class has the core logic of the client, which handles the process the message to be sent
 * It operates the [Call]s to execute the sync or async sending on the queue of the scheduler
 * Also includes the logic of handling the response state**/
open class SendMessageTask(private val sender: SendClient, private val message: SendMessageModel) :
    Call {
    /**
     * Cleared under this object's lock by cancel; buildProcessors and runChain use their own local
     * lists of the same name, not this field.
     */
    private val listeners: MutableList<SendProcessor> = arrayListOf()  //send process list
    /**
     * Created once per task from the sender's event listener; every lifecycle notification (begin,
     * processors start, finish, state changes, failures) goes through this wrapper.
     */
    val listenerCallback: SendListener = sender.eventListener.wrap(this)
    /**
     * Set by the first execute or enqueue via compareAndSet, so a second call on the same task
     * fails its check.
     */
    var executingFlag = AtomicBoolean()
    /**
     * Only set by cancel; isCanceled reads it, and nothing in this class resets it.
     */
    var canceledFlag = AtomicBoolean()

    companion object {
        private const val TAG = "RealBuzz"
    }

    /**
     * Picks the emitter for the text part of a message from msg.priority; any priority other than
     * 2, 3, 6 or 7 gets the plain MessageEmitter.
     */
    private fun createEmitter(msg: SendMessageModel): MessageSendResultHandler {
        return when (msg.priority) {
            2 -> SlashCommandEmitter(msg)
            3 -> GiphyEmitter(msg)
            6 -> SingleVideoEmitter(msg)
            7 -> PrivateStickerEmitter(msg)
            else -> MessageEmitter(msg)
        }
    }

    /**
     * Reports onProcessorsStart before building, so listeners see the start even if
     * buildProcessors or the chain throws.
     */
    private fun runChain(msg: SendMessageModel): MsgResponse {
        listenerCallback.onProcessorsStart(this)
        val listeners = buildProcessors(msg)
        val chain = RealMessageProcessorChain(this, listeners, 0, msg)
        return chain.buildResult(msg)
    }

    private fun notifyStart() {
        listenerCallback.onBegin(this)
    }

    /**
     * Interceptors run in this order: the sender's own, then FontStyleFileListener,
     * NullEditableListener, ImagesAndFilesConversionInterceptor, ChatEnvironmentInterceptor.
     */
    private fun runPipeline(): MsgResponse {
        val interceptors = createInterceptors()
        val interceptorList = mutableListOf<SendListener2>().apply {
            addAll(sender.interceptors)
            addAll(interceptors)
        }
        val listeners1 = createPreInterceptors()
        val listeners2 = sender.listeners + listeners1
        // Each + puts the new list in front, so the final order is post, final, sender listeners,
        // then pre interceptors.
        val listeners3 = createFinalInterceptors() + listeners2
        val listeners4 = createPostInterceptors() + listeners3
        val chain = RealInterceptorChain(this, listeners4, interceptorList, 0, 0, message)
        // onFinish is reported after the chain is built but before its result is computed.
        listenerCallback.onFinish(this)
        // A non-empty interceptor list takes buildCancelResult and an empty one takes buildResult.
        return when (interceptorList.isEmpty()) {
            false -> chain.buildCancelResult(message)
            true -> chain.buildResult(message)
        }
    }

    /**
     * Splits a message into one processor per sendable item and mutates msg along the way. Each
     * matched attachment, mention, recipient, preview and font style is removed from msg's own
     * collections, so those lists must be mutable. Each item gets a copy of msg holding only that
     * item, with text and font styles cleared. Example: two attachments of fileType 2 and 0 plus
     * text "hi" give FileOnlyProcessor(GiphyEmitter), FileAndTextProcessor(SingleImageEmitter),
     * then FileAndTextProcessor for the text.
     */
    open fun buildProcessors(msg: SendMessageModel): List<SendProcessor> {
        // flag ends false if any of the four collections is non-empty, so hasAttachment is true
        // when at least one of them has items.
        var flag = true
        with(msg) {
            if (mentions.isNotEmpty()) flag = false
            if (attachments.isNotEmpty()) flag = false
            if (recipients.isNotEmpty()) flag = false
            if (appMessagePreviews?.isNotEmpty() == true) flag = false
        }
        // Computed before the loops below empty the lists, so it reflects the message as it
        // arrived.
        val hasAttachment = flag.not()
        // A dirty message is not split: it yields exactly one processor, and priority 2 takes
        // DefaultSendProcessor even when items are attached.
        if (msg.isDirty) {
            return if (msg.priority == 2) {
                val emitter = SlashCommandEmitter(msg)
                val processor = DefaultSendProcessor(emitter)
                listOf<SendProcessor>(processor)
            } else {
                val emitter = MessageEmitter(msg)
                val processor: SendProcessor = if (hasAttachment) FileAndTextProcessor(emitter) else CallbackProcessor(
                    emitter
                )
                listOf(processor)
            }
        }
        // Processors are appended in a fixed order: attachments, mentions, recipients, app
        // previews, font styles, text.
        val listeners = mutableListOf<SendProcessor>()

        // Every attachment is consumed here, whatever its fileType; 2 and 3 get dedicated emitters
        // and all others are sent as single images.
        val iterator = msg.attachments.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.fileType == 2) {
                val giphyEmitter = GiphyEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 3,
                        fontStyles = null,
                        mentions = ArrayList(),
                        attachments = Collections.singletonList(item),
                        recipients = ArrayList(),
                        appMessagePreviews = null
                    )
                )
                val gifProcessor = FileOnlyProcessor(giphyEmitter)
                listeners.add(gifProcessor)
                // Removing through the iterator avoids a ConcurrentModificationException and
                // leaves msg.attachments empty for the text emitter.
                iterator.remove()
            } else if (item.fileType == 3) {
                val emitter = PrivateStickerEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 7,
                        fontStyles = null,
                        mentions = ArrayList(),
                        attachments = Collections.singletonList(item),
                        recipients = ArrayList(),
                        appMessagePreviews = null
                    )
                )
                listeners.add(TextOnlyProcessor(emitter))
                iterator.remove()
            } else {
                val imgEmitter = SingleImageEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 4,
                        fontStyles = null,
                        mentions = ArrayList(),
                        attachments = Collections.singletonList(item),
                        recipients = ArrayList(),
                        appMessagePreviews = null
                    )
                )
                val imageProcessor = FileAndTextProcessor(imgEmitter)
                listeners.add(imageProcessor)
                iterator.remove()
            }
        }

        // Only mentions with fileType 5 are split out; any others stay in msg and travel with the
        // text message.
        val mentionIterator = msg.mentions.iterator()
        while (mentionIterator.hasNext()) {
            val item = mentionIterator.next()
            if (item.fileType == 5) {
                val mentionEmitter = SingleFileEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 1,
                        fontStyles = null,
                        mentions = Collections.singletonList(item),
                        attachments = ArrayList(),
                        recipients = ArrayList(),
                        appMessagePreviews = null
                    )
                )
                val mentionProcessor = FileAndTextProcessor(mentionEmitter)
                listeners.add(mentionProcessor)
                mentionIterator.remove()
            }
        }

        // Only recipients with fileType 4 are split out; the rest remain in msg.
        val recpientIterator = msg.recipients.iterator()
        while (recpientIterator.hasNext()) {
            val item = recpientIterator.next()
            if (item.fileType == 4) {
                val recpientEmitter = SingleVideoEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 6,
                        fontStyles = null,
                        mentions = ArrayList(),
                        attachments = ArrayList(),
                        recipients = Collections.singletonList(item),
                        appMessagePreviews = null
                    )
                )
                val processor = FileAndTextProcessor(recpientEmitter)
                listeners.add(processor)
                recpientIterator.remove()
            }
        }

        // A null preview list is skipped; otherwise every preview becomes its own
        // DefaultSendProcessor and is removed.
        msg.appMessagePreviews?.iterator()?.let {
            while (it.hasNext()) {
                val item = it.next()
                val emitter = SingleAppCardEmitter(
                    msg.copy(
                        editableText = null,
                        priority = 6,
                        fontStyles = null,
                        mentions = ArrayList(),
                        attachments = ArrayList(),
                        recipients = ArrayList(),
                        appMessagePreviews = Collections.singletonList(item)
                    )
                )
                listeners.add(DefaultSendProcessor(emitter))
                it.remove()
            }
        }

        // Each font style carrying a file is turned into a DraftItemProcessor and removed, so
        // msg.fontStyles is empty afterwards.
        val fontStylesIterator = msg.fontStyles?.iterator()
        if (fontStylesIterator != null) {
            while (fontStylesIterator.hasNext()) {
                val item = fontStylesIterator.next()
                // These four type values send the file as an image attachment wrapped in
                // FileItem(filePath, 6). Every other type sends it through SingleFileEmitter,
                // placed in mentions as FileItem(filePath, 7).
                if (item.type == 8388608L || item.type == 1048576L || item.type == 16777216L || item.type == 67108864L) {
                    val filePath = item.filePath
                    val fileArrays =
                        Collections.singletonList(FileItem(filePath, 6))
                    val emitter = SingleImageEmitter(
                        msg.copy(
                            editableText = null,
                            priority = 4,
                            fontStyles = null,
                            mentions = ArrayList(),
                            attachments = fileArrays,
                            recipients = ArrayList(),
                            appMessagePreviews = null
                        )
                    )
                    val processor = DraftItemProcessor(emitter)
                    listeners += processor
                } else {
                    val filePath = item.filePath
                    val fileArrays =
                        Collections.singletonList(FileItem(filePath, 7))
                    val emitter = SingleFileEmitter(
                        msg.copy(
                            editableText = null,
                            priority = 1,
                            fontStyles = null,
                            mentions = fileArrays,
                            attachments = ArrayList(),
                            recipients = ArrayList(),
                            appMessagePreviews = null
                        )
                    )
                    val processor = DraftItemProcessor(emitter)
                    listeners += processor
                }
                fontStylesIterator.remove()
            }
        }


        // Text produces a processor only when it is non-null and non-empty. Its emitter is chosen
        // from the original priority and uses msg with the removals above applied.
        val editableText = msg.editableText
        if (editableText != null) {
            if (editableText.isEmpty().not()) {
                val emitter = createEmitter(msg)
                // Without attachments the text uses CallbackProcessor instead of
                // FileAndTextProcessor; the early return yields the same list as falling through.
                if (hasAttachment) {
                    val processor = FileAndTextProcessor(emitter)
                    listeners += processor
                } else {
                    val processor = CallbackProcessor(emitter)
                    listeners += processor
                    return listeners
                }
            }
        }
        return listeners
    }

    /**
     * Off the main thread the chain is posted to it and a state-2 response returns at once, so the
     * chain's real result never reaches the caller. On the main thread the chain runs inline and
     * its result is returned.
     */
    fun sendOnUiThread(msg: SendMessageModel): MsgResponse {
        return if (Looper.myLooper()!=Looper.getMainLooper()) {
            sender.dispatcher.postToMainThread(Runnable { runChain(msg) })
            MsgResponse(msg.sessionId, state = 2)
        } else {
            runChain(msg)
        }
    }

    /**
     * Clears the field list under the same lock object, then raises the flag that isCanceled
     * reports.
     */
    override fun cancel() {
        synchronized(this) { listeners.clear() }
        canceledFlag.set(true)
    }

    override fun isExecuted(): Boolean =
        executingFlag.get()

    override fun getNavContext(): NavContext =
        sender.navContext

    override fun execute(): MsgResponse {
        // check throws IllegalStateException before the try block, so a repeated call never
        // reaches enqueueSync or finishSync.
        check(executingFlag.compareAndSet(false, true)) { "Already Executed" }
        notifyStart()
        // Stays the result if the pipeline throws, so handleState in the catch block sees a bare
        // session response.
        val zero = MsgResponse.createWithSession(message.sessionId)
        var result: MsgResponse = zero
        try {
            // Registers the task as running synchronously; the matching finishSync is in the
            // finally block, so it runs on success or on an exception.
            sender.dispatcher.enqueueSync(this)
            result = runPipeline()   //send msg task start
            // Only state 12 moves on to the processor stage, using the request carried by the
            // response when there is one, otherwise the original message.
            if (result.state == 12) {
                val request = result.request
                result = sendOnUiThread(request ?: message)
            }
            handleState(result, null)
        } catch (e: Exception) {
            // Exceptions are not rethrown; they go to handleState with whatever result was last
            // assigned, and that result is returned.
            handleState(result, e)
        } finally {
            sender.dispatcher.finishSync(this)
        }
        return result
    }

    override fun getMessenger() =
        sender.messenger

    /**
     * Overridable hooks; each call returns new interceptor instances for runPipeline to order.
     */
    open fun createPreInterceptors(): List<SendListener2> {
        val chatDLPValidateInterceptor = ChatDLPValidateInterceptor()
        val mediaResourceCheckInterceptor = MediaResourceCheckInterceptor()
        return listOf(chatDLPValidateInterceptor, mediaResourceCheckInterceptor)
    }

    open fun createPostInterceptors(): List<SendListener2> {
        val listener = DraftTypeListener()
        return listOf(listener)
    }

    open fun createFinalInterceptors(): List<SendListener2> {
        val listener = ContentCheckListener()
        return listOf(listener)
    }

    open fun createInterceptors(): List<SendListener2> {
        val interceptor1 = FontStyleFileListener()
        val interceptor2 = NullEditableListener()
        val interceptor3 = ImagesAndFilesConversionInterceptor()
        val interceptor4 = ChatEnvironmentInterceptor()
        return listOf(interceptor1, interceptor2, interceptor3, interceptor4)
    }

    override fun isCanceled(): Boolean =
        canceledFlag.get()

    override fun getDispatcher(): Dispatcher2 =
        sender.dispatcher

    /**
     * Returns a new token on every call, built from the sender's readTimeout.
     */
    override fun getRequest(): RequestToken =
        RequestToken(sender.readTimeout)

    /**
     * Marks the task executed and reports onBegin before handing a SendRunnable to the dispatcher;
     * the result arrives through callback.
     */
    override fun enqueue(callback: Callback) {
        check(executingFlag.compareAndSet(false, true)) { "Already Executed" }
        notifyStart()
        sender.dispatcher.enqueue(SendRunnable(callback))
    }

    /**
     * Maps a response state to a listener call or log line. States 5 and 6, and any unlisted
     * state, only log the exception when one is given. State 17 calls sendOnUiThread again and
     * ignores its response.
     */
    open fun handleState(response: MsgResponse, exception: Exception?) {
        val listener = listenerCallback
        when (val code = response.state) {
            1 -> LogHelper.info(TAG, "valid state = $code")

            2 -> {
                listener.onStateChanged(this, 2)
            }

            4 -> {
                listener.onToggle(this, false)
            }

            5, 6 -> {
                if (exception != null) {
                    LogHelper.info(TAG, exception.message)
                }
            }

            7 -> {
                listener.onToggle(this, true)
            }

            8, 10, 11 -> {
                listener.onSendFailed(this, code, response.xmppStateCode)
            }

            9 -> LogHelper.info(TAG, "send msg successfully.")

            12 -> LogHelper.info(TAG, "send msg is ready.")

            13, 15, 16 -> {
                listener.onError(this, code, 0, exception, response)
            }

            17 -> {  //client will restart a msg sending
                LogHelper.info(TAG, "[handleStateWithCallback] client will restart a sending message task.")
                val request = response.request
                sendOnUiThread(request ?: message)
            }

            else -> {
                if (exception != null) {
                    LogHelper.error(TAG, exception.message)
                }
            }
        }
    }

    /**
     * Carries one enqueued send to an executor thread and always reports back through the given
     * callback.
     */
    inner class SendRunnable(private val callback: Callback) :
        Runnable {

        override fun run() {
            // runs the send pipeline on the executor and reports the result to the callback
            var resp: MsgResponse = MsgResponse.createWithSession(message.sessionId)
            // Becomes true just before onResponse, so an exception thrown by the callback or by
            // the later send is not also reported as onFailure.
            var signalledCallback = false
            try {
                resp = runPipeline()
                signalledCallback = true
                callback.onResponse(this@SendMessageTask, resp)
                if (resp.state == 12) {
                    val request = resp.request
                    sendOnUiThread(request ?: message)
                }
            } catch (e: Exception) {
                // In the async path exceptions go to handleState; a successful response is given
                // only to the callback and never to handleState.
                handleState(resp, e)
                if (signalledCallback.not()) {
                    callback.onFailure(this@SendMessageTask, e)
                }
            } catch (t: Throwable) {
                cancel()
                if (signalledCallback.not()) {
                    val canceledException = IOException("canceled due to $t")
                    canceledException.addSuppressed(t)
                    callback.onFailure(this@SendMessageTask, canceledException)
                }
                throw t
            } finally {
                // Tells the dispatcher the async run ended, on success, failure or rethrow.
                sender.dispatcher.finishAsync(this)
            }
        }

        /**
         * If the executor rejects the runnable, run never executes. So here the callback gets an
         * InterruptedIOException and the dispatcher is told the call finished.
         */
        fun submitTo(service: ExecutorService) {
            var success = false
            try {
                service.execute(this)
                success = true
            } catch (e: RejectedExecutionException) {
                val ioException = InterruptedIOException("executor rejected")
                ioException.initCause(e)
                callback.onFailure(this@SendMessageTask, ioException)
            } finally {
                // Only on rejection; after a successful execute, run's own finally calls
                // finishAsync.
                if (!success) {
                    sender.dispatcher.finishAsync(this)
                }
            }
        }

        /**
         * Gives the dispatcher access to the owning task from the runnable it holds.
         */
        val task: SendMessageTask
            get() = this@SendMessageTask
    }
}
