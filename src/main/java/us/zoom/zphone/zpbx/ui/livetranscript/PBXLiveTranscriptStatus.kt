package us.zoom.zphone.zpbx.ui.livetranscript

/**
 * The live transcript screen's state: waiting for the start result, transcribing, switching the
 * spoken language, or the start failed.
 */
enum class PBXLiveTranscriptStatus {
    PREPARING,
    SUCCESS,
    SWITCHING,
    FAILED
}
