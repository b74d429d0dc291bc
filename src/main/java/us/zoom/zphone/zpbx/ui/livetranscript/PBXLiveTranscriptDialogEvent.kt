package us.zoom.zphone.zpbx.ui.livetranscript

/**
 * The dialogs the live transcript screen shows: the start failed (offer a retry), the language
 * switch failed, or the spoken language doesn't match the transcript's.
 */
enum class PBXLiveTranscriptDialogEvent {
    TRY_AGAIN,
    SWITCH_LANGUAGE_FAILED,
    MISS_MATCH
}
