package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.SendMessageModel
import us.zoom.zmsg.message.send.processor.DefaultSendProcessor

/**
 * Sends a message that is only text at once; its response is what the chain ends with, and the
 * draft passed on has no text left to send.
 */
internal class CallbackProcessor(source: MessageSendResultHandler) : DefaultSendProcessor(source) {

    override fun nextDraft(draft: SendMessageModel): SendMessageModel = draft.copy(editableText = null)
}
