package com.belrozo.videobox.view.sip.voicemail.encryption

import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.view.sip.voicemail.encryption.data.CallActionGate
import com.belrozo.videobox.view.sip.voicemail.encryption.ui.BackupKeyEditText
import us.zoom.core.helper.LogHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Shared by the encryption pages: hands the actions and events meant for several pages to every
 * page listening, keeps the review data one page hands to the next, and sees the key service's
 * errors before a page picks its own message.
 */
object ZMEncryptDataGlobalHandler {
    private const val TAG = "ZMEncryptDataGlobalHandler"

    /** A page that follows the actions posted to all pages. */
    interface ActionListener {
        fun onAction(act: ZMEncryptDataAction)
    }

    /** A page that follows the events posted to all pages. */
    interface EventListener {
        fun onEncryptDataEvent(event: EncryptDataEvent)
    }

    /** The latest identity and devices to review, kept for the page that shows them. */
    class ReviewDataHolder {
        @Volatile
        var data: CallActionGate? = null
            private set

        fun update(data: CallActionGate?) {
            this.data = data
        }
    }

    private val actionListeners = CopyOnWriteArrayList<ActionListener>()
    private val eventListeners = CopyOnWriteArrayList<EventListener>()
    private val reviewDataHolder = ReviewDataHolder()

    fun reviewDataHolder(): ReviewDataHolder = reviewDataHolder

    /** The value the backup key prompt names: how many characters a backup key has. */
    fun backupKeyPromptValue(): String = BackupKeyEditText.KEY_LENGTH.toString()

    fun addEventListener(listener: EventListener) {
        if (!eventListeners.contains(listener)) {
            eventListeners.add(listener)
        }
    }

    fun removeEventListener(listener: EventListener) {
        eventListeners.remove(listener)
    }

    /** Hands the event to every page listening, in the order they were added. */
    fun postEvent(event: EncryptDataEvent) {
        for (listener in eventListeners) {
            listener.onEncryptDataEvent(event)
        }
    }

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
