package com.belrozo.videobox.view.sip.voicemail.encryption

/**
 * What the encryption pages are told through ZMEncryptDataGlobalHandler.postEvent: every page
 * closes, or the pages named by their classes (a page's own class, or the repository class of the
 * pages built around it) close.
 */
sealed class EncryptDataEvent {
    object FinishAll : EncryptDataEvent()

    class FinishPages(private val pages: List<Class<*>>) : EncryptDataEvent() {
        fun pageClasses(): List<Class<*>> = pages
    }
}
