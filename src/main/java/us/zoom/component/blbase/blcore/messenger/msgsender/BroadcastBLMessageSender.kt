/*
 * Packs outgoing business-line messages into broadcast intents that are limited to the app's own
 * package, and sends them with a permission name through BroadcastUtils. Each instance is bound to
 * one business line, and that line's name is folded into the intent action, so each line gets its
 * own action. The three sending methods share one layout: ARG_TYPE marks the kind of message, and
 * the target, thread mode and payload extras follow. The query methods send nothing and hand back
 * their fallback, because a broadcast carries no reply.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import android.content.Context
import android.content.Intent

import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineHandler
import us.zoom.libtools.utils.BroadcastUtils

/**
 * businessLine is turned into a name by IZmBusinessLine.nameOf and is used only to build the
 * intent action.
 */
class BroadcastBLMessageSender(
    private val context: Context,
    private val businessLine: Int
) : BusinessLineHandler {

    companion object {
        private const val TAG = "ZmBroadcastBLMessageSender"

        // permission
        const val PERMISSION_GROUP = "us.zoom.videomeetings.permission-group.ipc.sender"
        const val SEND_TO_BL_ACTION = "us.zoom.videomeetings.send.to.bl"
        const val ALERT_AVAILABLE = "alert_available"

        const val ARG_TYPE = "arg_type"
        const val ARG_TO = "arg_to"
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

    /**
     * Built once per instance. For example, if nameOf returns "Meeting", the action is
     * SEND_TO_BL_ACTION followed by "--Meeting", so a receiver registered for another line's
     * action does not match it.
     */
    private val intentAction =
        "$SEND_TO_BL_ACTION--${IZmBusinessLine.nameOf(businessLine)}"


    override fun doAction(to: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean {
        val broadcastIntent = Intent(intentAction)
        // Setting the package limits intent resolution to receivers inside this app's own package.
        broadcastIntent.setPackage(context.packageName)
        broadcastIntent.putExtra(ARG_TYPE, TYPE_DO_ACTION)
        broadcastIntent.putExtra(ARG_TO, to)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_REQUEST_ID, requestId)
        broadcastIntent.putExtra(ARG_ACTION, action)
        broadcastIntent.putExtra(ARG_PARAM, param)
        // The call returns true as soon as the broadcast is handed off; the result does not
        // reflect whether or how a receiver handled it.
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
        return true;

    }

    override fun queryLong(to: Int, requestId: String, action: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long {
        // A broadcast is one-way, so no query is sent and the caller always gets back its own
        // fallback.
        return fallback;
    }

    override fun queryBytes(
        to: Int,
        requestId: String,
        action: Int,
        fallback: ByteArray,
        param: ByteArray?,
        threadMode: Int
    ): ByteArray {
        // Same as the other queries: nothing is sent, and the given fallback array is returned.
        return fallback;
    }

    override fun queryString(to: Int, requestId: String, action: Int, fallback: String, param: ByteArray?, threadMode: Int): String {
        return fallback;
    }

    override fun sendRaw(to: Int, message: ByteArray, threadMode: Int) {
        val broadcastIntent = Intent(intentAction)
        broadcastIntent.setPackage(context.packageName)
        // A native message carries raw bytes under ARG_MESSAGE and no request id; ARG_TYPE is what
        // tells the receiver this apart from actions and responses.
        broadcastIntent.putExtra(ARG_TYPE, TYPE_SEND_NATIVE_MESSAGE)
        broadcastIntent.putExtra(ARG_TO, to)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_MESSAGE, message)
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
    }

    override fun queryBoolean(to: Int, requestId: String, action: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean {
        // No broadcast is made, and the fallback is returned unchanged.
        return fallback;
    }

    override fun sendMessage(to: Int, requestId: String, response: ByteArray?, threadMode: Int) {
        val broadcastIntent = Intent(intentAction)
        broadcastIntent.setPackage(context.packageName)
        // ARG_REQUEST_ID travels with the response bytes, pairing them with the request that used
        // the same id; the response may be null.
        broadcastIntent.putExtra(ARG_TYPE, TYPE_RESPONSE)
        broadcastIntent.putExtra(ARG_TO, to)
        broadcastIntent.putExtra(ARG_THREAD_MODE, threadMode)
        broadcastIntent.putExtra(ARG_REQUEST_ID, requestId)
        broadcastIntent.putExtra(ARG_RESPONSE, response)
        BroadcastUtils.sendBroadcast(context, broadcastIntent, PERMISSION_GROUP)
    }

}
