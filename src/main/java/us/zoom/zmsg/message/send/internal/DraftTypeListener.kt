package us.zoom.zmsg.message.send.internal

import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse

/**
 * The first step of the second stage: the draft goes on unchanged; ChatEnvironmentInterceptor has set its send type.
 */
internal class DraftTypeListener : SendListener2 {

    override fun process(ctx: SendListener2.ListenerContext): MsgResponse {
        val draft = ctx.draft
        return if (isEnabled()) ctx.buildCancelResult(draft) else ctx.buildResult(draft)
    }

    override fun isEnabled(): Boolean = false
}
