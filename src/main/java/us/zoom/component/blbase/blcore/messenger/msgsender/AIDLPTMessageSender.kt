package us.zoom.component.blbase.blcore.messenger.msgsender

import android.os.RemoteException
import us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService
import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandler
import us.zoom.core.helper.LogHelper

/**
 * Sends to the platform process through its AIDL service. A call that fails in the binder is
 * logged and answered as if nothing was sent: false, or the caller's fallback.
 */
class AIDLPTMessageSender(
    private val service: IPlatformService
) : PtMessageHandler {

    companion object {
        private const val TAG = "ZmAIDLPTMessageSender"
    }

    private inline fun <T> remote(name: String, fallback: T, call: () -> T): T {
        return try {
            call()
        } catch (e: RemoteException) {
            LogHelper.error(TAG, "$name failed: $e")
            fallback
        }
    }

    override fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        remote("doActionInPT", false) { service.doAction(from, threadMode, requestId, action, param) }

    override fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        remote("queryLongResultInPT", fallback) { service.queryLong(from, threadMode, requestId, query, fallback, param) }

    override fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray =
        remote("queryResultInPT", fallback) {
            service.queryBytes(from, threadMode, requestId, query, fallback, param) ?: fallback
        }

    override fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        remote("queryStringResultInPT", fallback) {
            service.queryString(from, threadMode, requestId, query, fallback, param) ?: fallback
        }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {
        remote("sendNativeMessageToPT", Unit) { service.sendRaw(from, threadMode, message) }
    }

    override fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        remote("queryBooleanResultInPT", fallback) { service.queryBoolean(from, threadMode, requestId, query, fallback, param) }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        remote("responseToPT", Unit) { service.sendMessage(from, threadMode, requestId, response) }
    }
}
