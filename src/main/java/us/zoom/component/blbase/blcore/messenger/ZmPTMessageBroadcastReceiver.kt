/*
 * Receives broadcasts addressed to the PT side and forwards each one to a BlMessageReceiver.
 * onReceive accepts only the fixed send.to.pt action and picks a handler by the arg_type extra.
 * Each handler reads the sending business line from arg_from plus its payload, then schedules the
 * callback with runInThreadModeNonBlocked using the intent's thread mode. Unlike the BL-side
 * receiver, one action serves every business line, and senders are told apart only by arg_from.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.messenger.interfaces.BlMessageReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.libtools.utils.ReceiverRegistrar

/**
 * This class should be registered in the PT,
 * in order to receive the message from the BL.
 */
class ZmPTMessageBroadcastReceiver(
    private val callback: BlMessageReceiver
) : BroadcastReceiver() {

    companion object {
        private const val logTag = "ZmPTMessageBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents, other actions, and unknown or missing arg_type values are all ignored
        // without any callback.
        if (intent == null || intent.action != "us.zoom.videomeetings.send.to.pt") return
        val type = intent.getStringExtra("arg_type")
        when (type) {
            "type_do_action" -> handleDoAction(intent)
            "type_send_native_message" -> handleSendNativeMessage(intent)
            "type_response" -> handleResponse(intent)
        }
    }

    private fun handleDoAction(intent: Intent) {
        // A missing arg_from or arg_action reads as -1 and is still forwarded, so the callback
        // receives that value.
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val toDo = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadMode) {
            callback.receiveActionFromBL(from, requestId.orEmpty(), toDo, param)
        }
    }

    private fun handleSendNativeMessage(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        // A missing message becomes an empty byte array inside the lambda, so
        // receiveNativeMessageFromBL never sees null.
        val nativeMessage = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadMode) {
            callback.receiveNativeMessageFromBL(from, nativeMessage ?: byteArrayOf())
        }
    }

    private fun handleResponse(intent: Intent) {
        val from = intent.getIntExtra("arg_from", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadMode) {
            callback.receiveResponseFromBL(from, requestId.orEmpty(), response)
        }
    }

    /**
     * Passes the IPC sender permission-group string to the registrar together with the
     * single-action filter.
     */
    fun register(context: Context) {
        ReceiverRegistrar.registerReceiverWithPermission(
            context,
            this,
            IntentFilter().apply { addAction("us.zoom.videomeetings.send.to.pt") },
            "us.zoom.videomeetings.permission-group.ipc.sender",
            null
        )
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

}
