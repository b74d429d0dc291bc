/*
 * Serves the IPlatformService AIDL interface by forwarding each incoming call to a
 * BlMessageReceiver. Every method runs the receiver call through runInThreadModeBlocked with the
 * caller's threadMode and waits for its result before returning. A null requestId is passed on as
 * an empty string. Query methods return the caller's defaultValue when the blocked run gives null,
 * and doAction falls back to false.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.messenger.aidl.IPlatformService
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked

/**
 * ZmBLMessenger.getLocalBinder builds this around the receiver registered through
 * registerListener.
 */
class ZmPTServiceBinder(private val receiver: BlMessageReceiver) : IPlatformService.Stub() {
    companion object {

        private const val TAG = "ZmPTServiceBinder"
    }

    /**
     * Nothing is returned to the caller, so the result of the blocked run is dropped.
     */
    override fun sendMessage(from: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            receiver.receiveResponseFromBL(from, requestId ?: "", response)
        }
    }

    override fun doAction(
        from: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        return runInThreadModeBlocked(threadMode) {

            receiver.receiveActionFromBL(from, requestId ?: "", action, param)

        } ?: false
    }

    /**
     * A null message is passed on as an empty array, so the receiver never gets null here.
     */
    override fun sendRaw(from: Int, threadMode: Int, message: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            receiver.receiveNativeMessageFromBL(from, message ?: ByteArray(0))
        }
    }

    override fun queryBoolean(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Boolean,
        param: ByteArray?
    ): Boolean {
        // Any null from the blocked run falls back to defaultValue, so the caller always gets a
        // non-null value of the declared type.
        return runInThreadModeBlocked(threadMode) {

            receiver.receiveBooleanQueryFromBL(from, requestId ?: "", query, param)
        } ?: defaultValue
    }

    override fun queryLong(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Long,
        param: ByteArray?
    ): Long {
        return runInThreadModeBlocked(threadMode) {
            receiver.receiveLongQueryFromBL(from, requestId ?: "", query, param)
        } ?: defaultValue
    }

    override fun queryString(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: String,
        param: ByteArray?
    ): String {
        // As with queryBoolean, a null result becomes the caller's defaultValue.
        return runInThreadModeBlocked(threadMode) {
            receiver.receiveStringQueryFromBL(from, requestId ?: "", query, param)
        } ?: defaultValue
    }

    override fun queryBytes(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: ByteArray,
        param: ByteArray?
    ): ByteArray {
        // Also falls back to the supplied defaultValue array, which is returned as given.
        return runInThreadModeBlocked(threadMode) {
            receiver.receiveQueryFromBL(from, requestId ?: "", query, param)
        } ?: defaultValue
    }
}
