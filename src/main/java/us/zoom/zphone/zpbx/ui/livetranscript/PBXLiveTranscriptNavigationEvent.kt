package us.zoom.zphone.zpbx.ui.livetranscript

/** Where the live transcript screen goes next: so far only closing it. */
enum class PBXLiveTranscriptNavigationEvent {
    FINISH
}
