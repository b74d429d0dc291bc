package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.listeners.SendProcessor
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * Sends its emitter's part of the message at once, on the calling thread, keeps the response for
 * the end of the chain and lets the next processor go on.
 */
open class DefaultSendProcessor(val source: MessageSendResultHandler) : SendProcessor {

    override fun process(context: SendProcessor.ProcessorContext): MsgResponse {
        return processWithDraft(context, source.getDraft())
    }

    override fun processWithDraft(context: SendProcessor.ProcessorContext, draft: SendMessageModel): MsgResponse {
        source.prepareRequest(draft)
        val response = source.handleSend(context.sender)
        context.onResult(response)
        return context.buildResult(nextDraft(draft))
    }

    /** The draft the next processors get once this part was sent. */
    open fun nextDraft(draft: SendMessageModel): SendMessageModel = draft
}
