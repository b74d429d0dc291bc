/*
 * Runs when the page is added to the screen. If the host activity is an active ZMActivity, it asks
 * which permissions are still missing. When none are missing it starts audio setup through the
 * manager's dependency; otherwise it requests them with the record-audio request code.
 */
package us.zoom.meeting.inperson.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.ui.PermissionRequestCodes
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.ZmPermissionUIUtils

internal class OnAddToScreenTask(
    private val activity: FragmentActivity,
    private val controller: ZmPersonalMeetingPageController
) {
    fun run() {
        // A host that is not a ZMActivity, or one that is inactive, skips both the permission
        // request and audio setup.
        if (activity !is ZMActivity || !activity.isActive()) return
        val requestPermissions = ZmPermissionUIUtils.getPermissionsToRequest(activity)
        LogHelper.log(
            "ZmPersonalMeetingPageController",
            "onAddToScreen()->requestPermissions called with: "
                + "activity = $activity, "
                + "requestPermissions = $requestPermissions, "
                + "this = $controller"
        )
        if (requestPermissions == null || requestPermissions.size == 0) {
            // 不需要授权时
            ZmPersonalMeetingMgr.dependency?.initAudio()
        } else {
            activity.zm_requestPermissions(requestPermissions, PermissionRequestCodes.getRecordAudioRequestCode())
        }
    }
}
