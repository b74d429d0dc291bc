package us.zoom.captions.data

import us.zoom.uicommon.activity.ZMActivity

/** Whether this user's captions run: started by the caption controller, stopped when the meeting's captions stop. */
class ZmCaptionStateHolder {

    private var started = false

    fun isStarted(): Boolean = started

    fun onStarted() {
        started = true
    }

    /** The meeting's captions stopped (or the user turned theirs off). */
    fun onStopped(activity: ZMActivity?) {
        started = false
    }
}
