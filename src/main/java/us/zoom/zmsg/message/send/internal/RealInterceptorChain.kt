/*
 * Passes a send draft through two ordered lists of SendListener2 handlers. Processors run first
 * and interceptors second, with a new chain link created for each step. Every link shares the
 * session and both lists, and records only its two positions, each of which moves forward by one
 * per step. Each handler's process call receives the next link as its context, and the MsgResponse
 * it returns travels back out to the caller. A response state outside 1..17 is reported and
 * replaced by MsgResponse.createDefault().
 */
package us.zoom.zmsg.message.send.internal

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.exception.ExpectedError
import us.zoom.zmsg.message.send.listeners.SendListener
import us.zoom.zmsg.message.send.listeners.SendListener2
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * completed backs isCancelled; nextChain never passes it, so every new link starts with false.
 */
internal class RealInterceptorChain(
    val session: SendMessageTask,
    private val interceptors: List<SendListener2>,
    private val processors: List<SendListener2>,
    private val interceptorIndex: Int,
    private val processorIndex: Int,
    private val message: SendMessageModel,
    private var completed: Boolean = false
) : SendListener2.ListenerContext {

    companion object {
        private const val TAG = "RealInterceptorChain"
    }

    override val sender: Call
        get() = session

    override val draft: SendMessageModel
        get() = message

    override fun onError(state: Int, error: Exception) {
        // Expected errors go to the session, all others to the listener.
        if (error is ExpectedError) {
            // Expected errors get a response with an empty session id and the given state, and the
            // listener callback is not told.
            session.handleState(MsgResponse("", null, state), error)
            return
        }
        (session.listenerCallback ?: SendListener.NONE).onError(
            session,
            state,
            0,
            error,
            MsgResponse("", null, state)
        )
    }

    override fun onComplete() {
    }

    override fun isCancelled(): Boolean {
        return completed
    }

    override fun buildCancelResult(message: SendMessageModel): MsgResponse {
        // A link whose index is past the end of processors fails this check with
        // IllegalStateException instead of indexing out of range.
        check(processorIndex <= processors.size)
        check(processorIndex >= 0)

        // Once processors are used up, the same link switches to interceptors: with two
        // processors, the link at processorIndex 2 calls buildResult with its unchanged
        // interceptorIndex.
        return if (processorIndex == processors.size) {
            buildResult(message)
        } else {
            // Call the next processor in the chain.
            val next = nextChain(interceptorIndex, processorIndex + 1, message)
            val processor = processors[processorIndex]
            LogHelper.d(TAG, "[preproceed] pinedx($processorIndex), pinterceptor($processor)")
            val response = processor.process(next)
            // Valid state codes are 1..17.
            if (response.state in 1..17) {
                response
            } else {
                ErrorReporter.report("final invalid state: ${response.state}")
                MsgResponse.createDefault()
            }
        }
    }

    override fun buildResult(message: SendMessageModel): MsgResponse {
        // Past the last interceptor: every check passed and the message is ready to send.
        if (interceptorIndex == interceptors.size) {
            // The ready response takes sessionId and subject from the message passed in, which may
            // differ from this link's own draft.
            return MsgResponse(message.sessionId, null, 12, message.subject)
        }
        check(interceptorIndex < interceptors.size)
        check(interceptorIndex >= 0)

        // Call the next interceptor in the chain.
        val next = nextChain(interceptorIndex + 1, processorIndex, message)
        val interceptor = interceptors[interceptorIndex]
        LogHelper.d(TAG, "[preproceed] pinedx($processorIndex), pinterceptor($interceptor)")
        val response = interceptor.process(next)
        // Valid state codes are 1..17.
        if (response.state in 1..17) {
            // Last interceptor in the chain.
            if (interceptorIndex == interceptors.size - 1) {
                // Only the innermost interceptor's answer is checked here. State 12 calls onFinish
                // and returns a fresh response built from this link's draft, dropping any other
                // fields the interceptor set.
                if (response.state == 12) {
                    (session.listenerCallback ?: SendListener.NONE).onFinish(session)
                    return MsgResponse(this.message.sessionId, null, 12, this.message.subject)
                }

                if (response.state == 17) {
                    // State 17 goes to the session with no error and is still returned to the
                    // caller.
                    session.handleState(response, null)
                }
            }
            return response
        } else {
            ErrorReporter.report("[proceed] final invalid state: ${response.state}")
        }
        return MsgResponse.createDefault()
    }

    /**
     * index is the new interceptor position; the session and both lists are passed along as the
     * same references.
     */
    fun nextChain(
        index: Int,
        processorIndex: Int,
        data: SendMessageModel
    ): RealInterceptorChain {
        return RealInterceptorChain(
            session,
            interceptors,
            processors,
            index,
            processorIndex,
            data
        )
    }
}
