package us.zoom.component.features.webwhiteboard.utils

/**
 * The locks the whiteboard's JSON bridge shares between the calling thread and its parser thread:
 * the callback, the parser thread's handler, and the JPEG parser.
 */
object MeetingWebLocks {
    @JvmField
    val callbackLock = Any()

    @JvmField
    val handlerLock = Any()

    @JvmField
    val parserLock = Any()
}
