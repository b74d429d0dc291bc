/*
 * Routes PT-bound messages from a business line to one of three optional senders and returns their
 * answers. When no sender applies, queries return a caller-supplied default. Each public method
 * names the business line, IPC mode, thread mode and message for a debug log, asks findSender for
 * a handler, then forwards the call with the thread mode but without the IPC mode. Which handler
 * is used depends on routingPolicy's isLineEnabled for the line and, only for enabled lines, on
 * the IPC mode. The class keeps no mutable state of its own; calls share only the senders given to
 * the constructor.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandler
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandlerWithMode
import us.zoom.component.blbase.blcore.messenger.messages.platform.IZmPTAwareMessage
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.core.helper.LogHelper

/**
 * Any of the three senders may be null. A call routed to a null sender counts as having no
 * handler, so queries return their default and sends and responses are dropped.
 */
class PTMessageSender(
    private val routingPolicy: BusinessLineUtils,
    private val threadPolicy: ChannelManager,
    private val defaultSender: PtMessageHandler?,
    private val aidlSender: PtMessageHandler?,
    private val broadcastSender: PtMessageHandler?,
) : PtMessageHandlerWithMode {
    companion object {
        private const val TAG = "ZmPTMessageSender"
    }

    override fun queryResultInPT(
        businessLine: Int,
        requestId: String,
        query: Int,
        response: ByteArray,
        fallback: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): ByteArray {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        val queryStr = IZmPTAwareMessage.nameOf(query)
        LogHelper.debug(TAG,"queryResultInPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, query=$queryStr, fallback=$response, requestId=$requestId")

        // A null handler means the chosen sender was not supplied; in that case the response
        // argument becomes the answer.
        val handler = findSender(businessLine, ipcMode)
        var result: ByteArray? = null
        if (null == handler) {
            result = response
        } else {
            result = handler.queryResultInPT(businessLine, requestId, query, response, fallback, threadMode)
            // The handler may return null, and the elvis keeps the declared non-null ByteArray.
            // For example, a handler returning null with a 4-byte response yields those same 4
            // bytes.
            result = result ?: response
        }
        return result
    }

    override fun doActionInPT(
        businessLine: Int,
        requestId: String,
        action: Int,
        params: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        val actionStr = IZmPTAwareMessage.nameOf(action)
        LogHelper.debug(TAG,"doActionInPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, action=$actionStr, requestId=$requestId")

        val handler = findSender(businessLine, ipcMode)
        // Without a handler the action is reported as not done: false is returned and params go
        // nowhere.
        var result: Boolean = false
        if (null == handler) {
        } else {
            result = handler.doActionInPT(businessLine, requestId, action, params, threadMode)
        }
        return result
    }

    override fun queryBooleanResultInPT(
        businessLine: Int,
        requestId: String,
        query: Int,
        response: Boolean,
        fallback: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Boolean {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        val queryStr = IZmPTAwareMessage.nameOf(query)
        LogHelper.debug(TAG,"queryBooleanResultInPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, query=$queryStr, fallback=$response, requestId=$requestId")

        val handler = findSender(businessLine, ipcMode)
        // The response argument doubles as the default. With no handler and response=true, true is
        // returned; with a handler, its answer replaces response even if it differs.
        var result: Boolean = response
        if (null == handler) {
        } else {
            result = handler.queryBooleanResultInPT(businessLine, requestId, query, response, fallback, threadMode)
        }
        return result
    }

    override fun queryLongResultInPT(
        businessLine: Int,
        requestId: String,
        query: Int,
        response: Long,
        fallback: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): Long {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        val queryStr = IZmPTAwareMessage.nameOf(query)
        LogHelper.debug(TAG,"queryLongResultInPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, query=$queryStr, fallback=$response, requestId=$requestId")

        val handler = findSender(businessLine, ipcMode)
        // This follows the same rule as the Boolean query: response is kept only when no handler
        // exists, so response=0L with no handler returns 0L.
        var result: Long = response
        if (null == handler) {
        } else {
            result = handler.queryLongResultInPT(businessLine, requestId, query, response, fallback, threadMode)
        }
        return result
    }

    override fun queryStringResultInPT(
        businessLine: Int,
        requestId: String,
        query: Int,
        response: String,
        fallback: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ): String {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        val queryStr = IZmPTAwareMessage.nameOf(query)
        LogHelper.debug(TAG,"queryStringResultInPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, query=$queryStr, fallback=$response, requestId=$requestId")

        val handler = findSender(businessLine, ipcMode)
        var result: String? = null
        if (null == handler) {
            result = response
        } else {
            result = handler.queryStringResultInPT(businessLine, requestId, query, response, fallback, threadMode)
            // Null from the handler falls back to response, so this method never returns null.
            result = result ?: response
        }
        return result
    }

    override fun sendNativeMessageToPT(
        businessLine: Int,
        data: ByteArray,
        ipcMode: Int,
        threadMode: Int
    ) {
        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        LogHelper.debug(TAG,"sendNativeMessageToPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr")

        // With no handler the data is dropped and the caller gets no signal; only the debug log
        // above records the call.
        val handler = findSender(businessLine, ipcMode)
        if (null == handler) {
        } else {
            handler.sendNativeMessageToPT(businessLine, data, threadMode)
        }
    }

    override fun responseToPT(
        businessLine: Int,
        requestId: String,
        response: ByteArray?,
        ipcMode: Int,
        threadMode: Int
    ) {

        val fromStr = IZmBusinessLine.nameOf(businessLine)
        val ipcModeStr = IZmBusinessLineIPCMode.nameOf(ipcMode)
        val modeStr = IZmBusinessLineThreadMode.nameOf(threadMode)
        LogHelper.debug(TAG,"responseToPT called, from=$fromStr, ipcMode=$ipcModeStr, threadMode=$modeStr, requestId=$requestId")

        // As with the native send, without a handler the response never reaches PT and nothing
        // tells the caller.
        val handler = findSender(businessLine, ipcMode)
        if (null == handler) {
        } else {
            handler.responseToPT(businessLine, requestId, response, threadMode)
        }
    }

    // Picks the sender by IPC mode when the business line allows it; otherwise uses the default one.
    private fun findSender(name: Int, ipcMode: Int): PtMessageHandler? {
        var sender: PtMessageHandler? = null


        // For an enabled line with ipcMode equal to Broadcast.ordinal, the broadcast sender is
        // used, but for a disabled line the same ipcMode yields defaultSender. An ipcMode matching
        // neither AIDL nor Broadcast also falls to defaultSender.
        if (routingPolicy.isLineEnabled(name)) {
            sender = if (ipcMode == IZmBusinessLineIPCMode.AIDL.ordinal) {
                aidlSender
            } else if (ipcMode == IZmBusinessLineIPCMode.Broadcast.ordinal) {
                broadcastSender
            } else {
                defaultSender
            }
        } else {
            sender = defaultSender
        }
        return sender
    }
}
