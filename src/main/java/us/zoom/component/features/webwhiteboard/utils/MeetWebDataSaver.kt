/*
 * Holds mutable flags and one saved string for a whiteboard session: whether it started, whether
 * data was saved, the saved data itself, and two flags for choosing the old whiteboard. Each
 * setter simply overwrites its value, with no synchronization and no link between the flags, so
 * callers control the order and meaning.
 */
package us.zoom.component.features.webwhiteboard.utils

import us.zoom.core.helper.LogHelper

class MeetWebDataSaver {

    private var started: Boolean = false

    private var saved: Boolean = false

    private var savedData: String? = null

    private var waitForStartOldWb: Boolean = false

    // the old (classic) whiteboard is chosen for the next start
    private var useOldWb: Boolean = false

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun setSaved(saved: Boolean) {
        this.saved = saved
    }

    /**
     * Only this setter logs, so every change of the wait flag shows up in the log.
     */
    fun setWaitForStartOldWb(value: Boolean) {
        LogHelper.e(TAG, "setWaitForStartOldWb, value=%s", value)
        waitForStartOldWb = value
    }

    fun isWaitForStartOldWb(): Boolean = waitForStartOldWb

    fun setUseOldWb(value: Boolean) {
        useOldWb = value
    }

    fun isUseOldWb(): Boolean = useOldWb

    fun getSavedData(): String? = savedData

    fun setSavedData(data: String?) {
        savedData = data
    }

    fun isStarted(): Boolean = started

    fun isSaved(): Boolean = saved

    companion object {

        private const val TAG = "MeetWebDataSaver"
    }

}
