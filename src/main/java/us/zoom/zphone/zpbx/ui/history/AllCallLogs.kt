/*
 * Suspends until the given call log view returns its full list of call history items.
 */
package us.zoom.zphone.zpbx.ui.history

import us.zoom.zphone.zpbx.history.CallHistoryItem
import us.zoom.zphone.zpbx.history.CmmCallLogView

suspend fun allCallLogs(callLogView: CmmCallLogView): List<CallHistoryItem> {
    return callLogView.getAllCallLogs()
}
