package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * Checks the text of the draft: text longer than the draft's count (4096 characters for a
 * SendMessageBuilder) ends the send with state 13.
 */
internal class ContentCheckListener : SendListener2 {

    override fun process(ctx: SendListener2.ListenerContext): MsgResponse {
        val draft = ctx.draft
        val length = draft.editableText?.length ?: 0
        if (draft.count > 0 && length > draft.count) {
            ctx.onError(13, ExpectedError("message text is longer than ${draft.count}."))
            return MsgResponse(draft.sessionId, state = 13, threadId = draft.subject)
        }
        return if (isEnabled()) ctx.buildCancelResult(draft) else ctx.buildResult(draft)
    }

    override fun isEnabled(): Boolean = false
}
