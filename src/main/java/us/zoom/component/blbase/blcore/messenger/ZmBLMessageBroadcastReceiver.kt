/*
 * Receives broadcasts sent to one business line and turns each into a call on a PTReceiver.
 * onReceive checks the action for this line, reads arg_type and hands the intent to one of three
 * handlers. Each handler reads its extras on the receiving thread and then runs the callback
 * through runInThreadModeNonBlocked, using the thread mode carried in the intent. register has to
 * be called before anything arrives, and unregister removes the receiver from the given context.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.messenger.interfaces.PTReceiver
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.libtools.utils.ReceiverRegistrar

/**
 * BL uses this class to receive the data from PT.
 * When de-register this, we should unregister the receiver from the context.
 */
class ZmBLMessageBroadcastReceiver(
    private val callback: PTReceiver,
    private val businessLine: Int
) : BroadcastReceiver() {

    companion object {
        private const val logTag = "ZmBLMessageBroadcastReceiver"
    }

    /**
     * The action ends with the business line's name, so each receiver matches only broadcasts
     * aimed at its own line.
     */
    private val action = "us.zoom.videomeetings.send.to.bl--" + IZmBusinessLine.nameOf(businessLine)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and intents with any other action are dropped, and an unknown or missing
        // arg_type falls through the when and is ignored as well.
        if (intent == null || intent.action != action) return
        val type = intent.getStringExtra("arg_type")
        when (type) {
            "type_do_action" -> handleDoAction(intent)
            "type_send_native_message" -> handleSendNativeMessage(intent)
            "type_response" -> handleResponse(intent)
        }
    }

    private fun handleDoAction(intent: Intent) {
        // Missing int extras read as -1. A null request id is passed on as an empty string, while
        // a null param stays null.
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val toDo = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadMode) {
            callback.doAction(to, requestId.orEmpty(), toDo, param)
        }
    }

    private fun handleSendNativeMessage(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val nativeMessage = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadMode) {
            callback.sendBytes(to, nativeMessage ?: byteArrayOf())
        }
    }

    private fun handleResponse(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadMode) {
            callback.sendResponse(to, requestId.orEmpty(), response)
        }
    }

    fun register(context: Context) {
        ReceiverRegistrar.registerReceiverWithPermission(
            context,
            this,
            IntentFilter().apply { addAction(action) },
            "us.zoom.videomeetings.permission-group.ipc.sender",
            null
        )
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

}
