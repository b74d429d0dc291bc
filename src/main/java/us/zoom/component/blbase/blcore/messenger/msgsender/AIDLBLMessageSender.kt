package us.zoom.component.blbase.blcore.messenger.msgsender

import android.os.RemoteException
import us.zoom.component.blbase.blcore.messenger.aidl.AIDLBLService
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineHandler
import us.zoom.core.helper.LogHelper

/**
 * Sends to a business line in another process through its AIDL service. A call that fails in the
 * binder is logged and answered as if nothing was sent: false, or the caller's fallback.
 */
class AIDLBLMessageSender(
    private val service: AIDLBLService
) : BusinessLineHandler {

    companion object {
        private const val TAG = "ZmAIDLBLMessageSender"
    }

    private inline fun <T> remote(name: String, fallback: T, call: () -> T): T {
        return try {
            call()
        } catch (e: RemoteException) {
            LogHelper.error(TAG, "$name failed: $e")
            fallback
        }
    }

    override fun doAction(to: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        remote("doActionInBL", false) { service.doActionInBL(to, threadMode, requestId, action, param) }

    override fun queryLong(to: Int, requestId: String, action: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        remote("queryLongResultInBL", fallback) {
            service.queryLongResultInBL(to, threadMode, requestId, action, fallback, param)
        }

    override fun queryBytes(
        to: Int,
        requestId: String,
        action: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray = remote("queryResultInBL", fallback) {
        service.queryResultInBL(to, threadMode, requestId, action, fallback, param) ?: fallback
    }

    override fun queryString(to: Int, requestId: String, action: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        remote("queryStringResultInBL", fallback) {
            service.queryStringResultInBL(to, threadMode, requestId, action, fallback, param) ?: fallback
        }

    override fun sendRaw(to: Int, message: ByteArray, threadMode: Int) {
        remote("sendNativeMessageToBL", Unit) { service.sendNativeMessageToBL(to, threadMode, message) }
    }

    override fun queryBoolean(to: Int, requestId: String, action: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        remote("queryBooleanResultInBL", fallback) {
            service.queryBooleanResultInBL(to, threadMode, requestId, action, fallback, param)
        }

    override fun sendMessage(to: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        remote("responseToBL", Unit) { service.responseToBL(to, threadMode, requestId, response) }
    }
}
