package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * One step a message goes through before it is sent (an interceptor): it checks or changes the
 * draft, then hands it to the next step through the context, or ends the send with its own
 * response.
 */
interface SendListener2 {

    fun process(ctx: ListenerContext): MsgResponse

    /**
     * Whether the step goes on through [ListenerContext.buildCancelResult] (the remaining steps
     * of the first stage) rather than [ListenerContext.buildResult].
     */
    fun isEnabled(): Boolean

    /** What a step sees of the send it is part of, and how it passes the draft on. */
    interface ListenerContext {
        val sender: Call
        val draft: SendMessageModel

        /** Reports a failure of the step (state: the send's state code). */
        fun onError(state: Int, error: Exception)

        fun onComplete()

        fun isCancelled(): Boolean

        /** Passes the draft to the next step of the first stage (and on into the second). */
        fun buildCancelResult(message: SendMessageModel): MsgResponse

        /** Passes the draft to the next step of the second stage. */
        fun buildResult(message: SendMessageModel): MsgResponse
    }
}
