package us.zoom.zmsg.message.send.listeners

import us.zoom.zmsg.message.send.Call
import us.zoom.zmsg.message.send.model.MsgResponse
import us.zoom.zmsg.message.send.model.SendMessageModel

/**
 * Every callback is a no-op by default, so subclasses override only what they need.
 */
abstract class SendListener {
    fun interface ChainWrapper {
        fun wrap(call: Call): SendListener
    }

    open fun onStart(sender: Call) {}

    open fun onSendFailed(sender: Call, state: Int, errorCode: Int) {}

    /**
     * Invoked when the entire process is finished successfully.
     */
    open fun onFinish(sender: Call) {}

    /**
     * Invoked when all processors are done.
     */
    open fun onProcessorsDone(sender: Call) {}

    /**
     * Invoked when an error occurred.
     */
    open fun onError(sender: Call, stage: Int, progress: Int, error: Exception?, response: MsgResponse) {
    }

    /**
     * Invoked when the processor chain starts.
     */
    open fun onProcessorsStart(sender: Call) {}

    open fun onStateChanged(sender: Call, state: Int) {}

    open fun onBegin(sender: Call) {}

    open fun onToggle(sender: Call, flag: Boolean) {}

    open fun onIntercept(sender: Call, response: MsgResponse, message: SendMessageModel) {

    }

    companion object {
        /**
         * The chains fall back to this when the session has no listenerCallback, so callbacks need
         * no null checks.
         */
        @JvmField
        val NONE: SendListener = object : SendListener() {}
    }
}
