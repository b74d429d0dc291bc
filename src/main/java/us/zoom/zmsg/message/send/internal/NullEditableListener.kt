package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * A step of the first stage for drafts without an editable text: they go on unchanged; MessageEmitter and ChatEnvironmentInterceptor tell apart a draft with no text.
 */
internal class NullEditableListener : SendListener2 {

    override fun process(ctx: SendListener2.ListenerContext): MsgResponse {
        val draft = ctx.draft
        return if (isEnabled()) ctx.buildCancelResult(draft) else ctx.buildResult(draft)
    }

    override fun isEnabled(): Boolean = true
}
