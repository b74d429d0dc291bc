package com.belrozo.videobox.view.sip.voicemail.encryption

/**
 * What the encryption pages are told to do together. ZMEncryptDataGlobalHandler hands each action
 * to every page listening.
 */
sealed class ZMEncryptDataAction {
    /** Every encryption page closes. */
    object CloseAll : ZMEncryptDataAction()

    /** The pages whose classes are listed close. */
    class ClosePages(val pageClasses: List<Class<*>>) : ZMEncryptDataAction()
}
