package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandler
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked

/**
 * Sends to the platform side when it lives in this process by calling its receiver directly, in
 * the thread mode the caller asked for. Queries wait for the answer; a query that gets none
 * answers with the caller's fallback.
 */
class ZmDirectPTMessageSender(
    private val receiver: BlMessageReceiver
) : PtMessageHandler {

    override fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) { receiver.receiveActionFromBL(from, requestId, action, param) } ?: false

    override fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        runInThreadModeBlocked(threadMode) { receiver.receiveLongQueryFromBL(from, requestId, query, param) } ?: fallback

    override fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray =
        runInThreadModeBlocked(threadMode) { receiver.receiveQueryFromBL(from, requestId, query, param) } ?: fallback

    override fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        runInThreadModeBlocked(threadMode) { receiver.receiveStringQueryFromBL(from, requestId, query, param) } ?: fallback

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {
        runInThreadModeNonBlocked(threadMode) { receiver.receiveNativeMessageFromBL(from, message) }
    }

    override fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) { receiver.receiveBooleanQueryFromBL(from, requestId, query, param) } ?: fallback

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        runInThreadModeNonBlocked(threadMode) { receiver.receiveResponseFromBL(from, requestId, response) }
    }
}
