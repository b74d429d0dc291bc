package com.belrozo.videobox.view.sip.voicemail.encryption

import com.belrozo.videobox.ptapp.PTAppProtos
import us.zoom.core.helper.LogHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared by the encryption pages: hands the actions meant for several pages to every page
 * listening, and sees the key service's errors before a page picks its own message.
 */
object ZMEncryptDataGlobalHandler {
    private const val TAG = "ZMEncryptDataGlobalHandler"

    /** A page that follows the actions posted to all pages. */
    interface ActionListener {
        fun onAction(act: ZMEncryptDataAction)
    }

    private val actionListeners = CopyOnWriteArrayList<ActionListener>()

    fun addListener(listener: ActionListener) {
        if (!actionListeners.contains(listener)) {
            actionListeners.add(listener)
        }
    }

    fun removeListener(listener: ActionListener) {
        actionListeners.remove(listener)
    }

    /** Hands the action to every page listening, in the order they were added. */
    fun postAction(act: ZMEncryptDataAction) {
        for (listener in actionListeners) {
            listener.onAction(act)
        }
    }

    /**
     * Records the key service's error in the log. The page that asked shows its own message for
     * the code.
     */
    fun handleErrorDesc(errorDesc: PTAppProtos.ZmKbErrorDescProto) {
        LogHelper.w(TAG, "[handleErrorDesc] errorCode: ${errorDesc.errorCode}, errorMsg: ${errorDesc.errorMsg}")
    }
}
