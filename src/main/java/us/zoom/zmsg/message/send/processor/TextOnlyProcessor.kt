package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * Sends a part that goes out as a message of its own without files (a sticker) at once; the next
 * processors get the draft without its text.
 */
class TextOnlyProcessor(source: MessageSendResultHandler) : DefaultSendProcessor(source) {

    override fun nextDraft(draft: SendMessageModel): SendMessageModel = draft.copy(editableText = null)
}
