package us.zoom.component.blbase.blcore.messenger.msgsender

import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineHandler
import us.zoom.component.blbase.blcore.messenger.interfaces.PTReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked

/**
 * Sends to a business line that lives in this process by calling its receiver directly, in the
 * thread mode the caller asked for. Queries wait for the answer; a query that gets none answers
 * with the caller's fallback.
 */
class ZmDirectBLMessageSender(
    private val receiver: PTReceiver
) : BusinessLineHandler {

    override fun doAction(to: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) { receiver.doAction(to, requestId, action, param) } ?: false

    override fun queryLong(to: Int, requestId: String, action: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        runInThreadModeBlocked(threadMode) { receiver.queryLong(to, requestId, action, param) } ?: fallback

    override fun queryBytes(
        to: Int,
        requestId: String,
        action: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray = runInThreadModeBlocked(threadMode) { receiver.queryBytes(to, requestId, action, param) } ?: fallback

    override fun queryString(to: Int, requestId: String, action: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        runInThreadModeBlocked(threadMode) { receiver.queryString(to, requestId, action, param) } ?: fallback

    override fun sendRaw(to: Int, message: ByteArray, threadMode: Int) {
        runInThreadModeNonBlocked(threadMode) { receiver.sendBytes(to, message) }
    }

    override fun queryBoolean(to: Int, requestId: String, action: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) { receiver.queryBoolean(to, requestId, action, param) } ?: fallback

    override fun sendMessage(to: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        runInThreadModeNonBlocked(threadMode) { receiver.sendResponse(to, requestId, response) }
    }
}
