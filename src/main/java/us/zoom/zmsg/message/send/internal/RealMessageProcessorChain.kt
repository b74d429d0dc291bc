/*
 * Runs a list of SendProcessor steps in order, one chain link per position, and each processor
 * receives the next link as its context. A processor can store a fallback response with onResult.
 * The link past the end returns that stored response, or state 1 with the draft's session id if
 * none was stored. Errors always go to the session's listener callback, or to SendListener.NONE
 * when none is set.
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendProcessor
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel

internal class RealMessageProcessorChain(
    val session: SendMessageTask,
    private val processors: List<SendProcessor>,
    private val index: Int,
    private val message: SendMessageModel,
    private var result: MsgResponse? = null
) : SendProcessor.ProcessorContext {

    companion object {
        private const val TAG = "RealMessageProcessorChain"
    }

    override fun getSender(): Call {
        return session
    }

    override fun getDraft(): SendMessageModel {
        return message
    }

    override fun onError(state: Int, error: Exception) {
        (session.listenerCallback ?: SendListener.NONE).onError(
            session,
            state,
            0,
            error,
            MsgResponse("", null, state)
        )
    }

    override fun getDefaultResult(): MsgResponse? {
        return result
    }

    override fun onResult(result: MsgResponse?) {
        this.result = result
    }

    override fun buildResult(data: SendMessageModel): MsgResponse {
        // An index past the end of the list fails this check with IllegalStateException.
        check(index <= processors.size)
        check(index >= 0)

        return if (index == processors.size) {
            // End of chain.
            getDefaultResult() ?: MsgResponse(data.sessionId, null, 1)
        } else {
            // Call the next processor in the chain.
            val next = nextChain(index + 1, data)
            val processor = processors[index]
            LogHelper.d(TAG, "[proceed] index($index), processors($processor)")
            // With two processors, the one at index 1 returns first, so onProcessorsDone fires
            // while the one at index 0 may still be inside its own process call.
            val result = processor.process(next)
            // Valid state codes are 1..17.
            if (result.state in 1..17) {
                // Last processor in the chain.
                if (index == processors.size - 1) {
                    (session.listenerCallback ?: SendListener.NONE).onProcessorsDone(session)
                }

                result
            } else {
                ErrorReporter.report("[proceed] final invalid state: ${result.state}")
                MsgResponse.createDefault()
            }
        }
    }

    private fun nextChain(index: Int, data: SendMessageModel): RealMessageProcessorChain {
        return RealMessageProcessorChain(session, processors, index, data)
    }
}
