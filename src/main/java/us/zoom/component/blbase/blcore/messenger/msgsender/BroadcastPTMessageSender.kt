/*
 * Handles the opposite direction from the business-line broadcast sender: every message headed to
 * PT uses the single fixed SEND_TO_PT_ACTION instead of a per-line action. The sender identifies
 * itself with ARG_FROM in place of ARG_TO. The type, thread mode, request id, action, param,
 * message and response extras use the same key strings in both senders. The do-action,
 * native-message and response calls each build a package-restricted intent and pass it with
 * PERMISSION_GROUP to BroadcastUtils; the four query calls never send anything and return their
 * fallback.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import android.content.Context
import android.content.Intent

import us.zoom.component.blbase.blcore.messenger.interfaces.PtMessageHandler
import us.zoom.libtools.utils.BroadcastUtils

/**
 * Broadcast ipc implementation of PtMessageHandler that sends messages to PT
 */
class BroadcastPTMessageSender(private val context: Context) : PtMessageHandler {

    companion object {
        private const val TAG = "ZmBroadcastPTMessageSender"

        // permission
        const val PERMISSION_GROUP = "us.zoom.videomeetings.permission-group.ipc.sender"
        const val SEND_TO_PT_ACTION = "us.zoom.videomeetings.send.to.pt"
        const val ALERT_AVAILABLE = "alert_available"

        const val ARG_TYPE = "arg_type"
        const val ARG_FROM = "arg_from"
        const val ARG_THREAD_MODE = "arg_thread_mode"
        const val ARG_MESSAGE = "arg_message"
        const val ARG_REQUEST_ID = "arg_request_id"
        const val ARG_ACTION = "arg_action"
        const val ARG_PARAM = "arg_param"
        const val ARG_RESPONSE = "arg_response"

        // message type
        const val TYPE_SEND_NATIVE_MESSAGE = "type_send_native_message"
        const val TYPE_DO_ACTION = "type_do_action"
        const val TYPE_RESPONSE = "type_response"
    }


    override fun doActionInPT(
        from: Int,
        requestId: String,
        action: Int,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        // There is no business-line suffix here: all PT-bound messages share this action, and
        // ARG_FROM tells the receiver which line sent each one.
        val broadcastIntent = Intent(SEND_TO_PT_ACTION)
        // Restricts the receivers that can match to this app's package.
        broadcastIntent.setPackage(context.packageName)
        broadcastIntent.putExtra(ARG_TYPE, TYPE_DO_ACTION)
        broadcastIntent.putExtra(ARG_FROM, from)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_REQUEST_ID, requestId)
        broadcastIntent.putExtra(ARG_ACTION, action)
        broadcastIntent.putExtra(ARG_PARAM, param)
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
        // True only means the broadcast was issued; the outcome in PT is never reported back
        // through this call.
        return true
    }

    override fun queryLongResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Long,
        param: ByteArray?,
        threadMode: Int
    ): Long {
        // A broadcast has no return path, so the query is not sent and the fallback comes back
        // unchanged.
        return fallback
    }

    override fun queryResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        // As with the other queries, nothing is broadcast, and the caller's fallback array is
        // returned.
        return fallback;
    }

    override fun queryStringResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: String,
        param: ByteArray?,
        threadMode: Int
    ): String {
        // No intent is sent; the given fallback string is the result.
        return fallback
    }

    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) {
        val broadcastIntent = Intent(SEND_TO_PT_ACTION)
        broadcastIntent.setPackage(context.packageName)
        // Raw bytes go under ARG_MESSAGE with no request id; ARG_TYPE is the extra that separates
        // this from actions and responses.
        broadcastIntent.putExtra(ARG_TYPE, TYPE_SEND_NATIVE_MESSAGE)
        broadcastIntent.putExtra(ARG_FROM, from)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_MESSAGE, message)
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
    }

    override fun queryBooleanResultInPT(
        from: Int,
        requestId: String,
        query: Int,
        fallback: Boolean,
        param: ByteArray?,
        threadMode: Int
    ): Boolean {
        // No intent is sent; the given fallback boolean is the result.
        return fallback
    }

    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        val broadcastIntent = Intent(SEND_TO_PT_ACTION)
        broadcastIntent.setPackage(context.packageName)
        // ARG_REQUEST_ID pairs this response, which may be null, with the request that carried the
        // same id.
        broadcastIntent.putExtra(ARG_TYPE, TYPE_RESPONSE)
        broadcastIntent.putExtra(ARG_FROM, from)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_REQUEST_ID, requestId)
        broadcastIntent.putExtra(ARG_RESPONSE, response)
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
    }
}
