package com.belrozo.videobox.utils.meeting

import com.belrozo.videobox.IMActivity
import us.zoom.core.helper.LogHelper

/**
 * Follows the home screen's tab switches for the tab the home screen was opened on (an action's
 * or the router's initSelectedTabCode, with its arguments): that request is done once its tab has
 * been selected, so a later switch back to the tab does not hand the arguments again.
 */
object MeetingTabHelper {
    private const val TAG = "MeetingTabHelper"

    fun onTabSelected(activity: IMActivity, uniqueId: String) {
        if (uniqueId == activity.initSelectedTabCode) {
            LogHelper.info(TAG, "reached the requested tab %s", uniqueId)
        }
    }

    fun afterTabSelected(activity: IMActivity, uniqueId: String) {
        if (uniqueId == activity.initSelectedTabCode) {
            activity.initSelectedTabCode = null
            activity.initSelectedTabBundle = null
        }
    }
}
