/*
 * Serves the AIDL binder calls that deliver actions, responses, native messages and queries to a
 * business line, and forwards each one to a PTReceiver through runInThreadModeBlocked with the
 * caller's thread mode. Null request ids become empty strings and null native messages become
 * empty arrays before the callback runs. When the helper yields null, each method that returns a
 * value falls back to a default: false for actions and the caller's defaultValue for queries.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.messenger.aidl.AIDLBLService
import us.zoom.component.blbase.blcore.messenger.interfaces.PTReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked

class ZmBLServiceBinder(
    private val callback: PTReceiver
) : AIDLBLService.AidlBinderStub() {

    companion object {
        private const val logTag = "ZmBLServiceBinder"
    }

    override fun doActionInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        // For example, if the helper returns null for the given threadMode, the caller receives
        // false.
        return runInThreadModeBlocked(threadMode) {
            callback.doAction(to, requestId.orEmpty(), action, param)
        } ?: false
    }

    override fun responseToBL(to: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        // The helper's result is ignored here and in sendNativeMessageToBL.
        runInThreadModeBlocked(threadMode) {
            callback.sendResponse(to, requestId.orEmpty(), response)
        }
    }

    override fun sendNativeMessageToBL(to: Int, threadMode: Int, nativeMessage: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            callback.sendBytes(to, nativeMessage ?: byteArrayOf())
        }
    }

    override fun queryBooleanResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Boolean,
        param: ByteArray?
    ): Boolean {
        return runInThreadModeBlocked(threadMode) {
            callback.queryBoolean(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

    override fun queryLongResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Long,
        param: ByteArray?
    ): Long {
        return runInThreadModeBlocked(threadMode) {
            callback.queryLong(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

    override fun queryStringResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: String,
        param: ByteArray?
    ): String? {
        // The return type is nullable, yet a null from the helper is replaced by defaultValue,
        // which is non-null.
        return runInThreadModeBlocked(threadMode) {
            callback.queryString(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

    override fun queryResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: ByteArray,
        param: ByteArray?
    ): ByteArray? {
        return runInThreadModeBlocked(threadMode) {
            callback.queryBytes(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

}
