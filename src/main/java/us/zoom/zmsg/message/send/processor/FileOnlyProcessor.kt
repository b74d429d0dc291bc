package us.zoom.zmsg.message.send.processor

import us.zoom.zmsg.message.send.listeners.MessageSendResultHandler
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * Sends a part that is one file (a GIF) at once; the next processors get the draft without its
 * files, so none sends them again.
 */
class FileOnlyProcessor(source: MessageSendResultHandler) : DefaultSendProcessor(source) {

    override fun nextDraft(draft: SendMessageModel): SendMessageModel =
        draft.copy(mentions = ArrayList(), attachments = ArrayList(), recipients = ArrayList(), fontStyles = ArrayList())
}
