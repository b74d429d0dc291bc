/*
 * Routes meeting permission requests to the current main meeting activity and forwards activity
 * and permission results to registered listeners. Each request method looks up
 * ZmMainMeetingActivity.currentInstance. If there is none it returns false; otherwise it starts a
 * request through MeetingPermUtils or the activity itself and returns true. The answer arrives
 * later through onActivityResult or onRequestPermissionsResult, and both pass it to every listener
 * in the shared set.
 */
package us.zoom.component.businessline.meeting.system

import android.content.Intent
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.businessline.meeting.api.ActivityResultListener
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.core.helper.LogHelper

class SystemPermissionAgent : MeetingPermissionApi, ActivityResultListener {

    /**
     * Because this is a set, adding the same listener twice stores it once, and the logged size
     * stays the same.
     */
    private val listeners = mutableSetOf<ActivityResultListener>()

    companion object {
        private const val TAG = "ZmSystemPermissionAgent"
    }

    override fun addResultListener(listener: ActivityResultListener) {
        val oldSize = listeners.size
        listeners += listener
        LogHelper.i(
            TAG,
            "registerListener called, size changes from $oldSize to ${listeners.size}, listener=$listener"
        )
    }

    override fun removeResultListener(listener: ActivityResultListener) {
        val oldSize = listeners.size
        listeners -= listener
        LogHelper.i(
            TAG,
            "unregisterListener called, size changes from $oldSize to ${listeners.size}, listener=$listener"
        )
    }

    /**
     * Requests the camera permission on the current meeting activity. The result only says whether
     * an activity was available, not whether the permission is granted.
     */
    override fun requestPermission(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.currentInstance ?: return false
        MeetingPermUtils.INSTANCE.requestCameraPermission(requestCode, activity, false)
        return true
    }

    /**
     * Starts the screen capture permission flow and passes checkOnly through to MeetingPermUtils.
     * It returns true whenever an activity exists.
     */
    override fun checkPermission(requestCode: Int, checkOnly: Boolean): Boolean {
        val activity = ZmMainMeetingActivity.currentInstance ?: return false
        MeetingPermUtils.INSTANCE.requestScreenCapturePermission(
            requestCode,
            activity,
            checkOnly
        )
        return true
    }

    /**
     * Requests the microphone permission through the current meeting activity. It returns false
     * only when no such activity exists.
     */
    override fun isPermissionDenied(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.currentInstance ?: return false
        MeetingPermUtils.INSTANCE.requestMicPermission(requestCode, activity, false)
        return true
    }

    /**
     * Starts the draw-overlays permission request on the current activity. It returns true once
     * the request has been handed off.
     */
    override fun hasPermission(requestCode: Int): Boolean {
        val activity = ZmMainMeetingActivity.currentInstance ?: return false
        MeetingPermUtils.INSTANCE.requestDrawOverlaysPermission(requestCode, activity)
        return true
    }

    /**
     * Asks the activity for the given runtime permissions under requestCode. Android delivers the
     * answer to the activity's permission result callback, not as this return value.
     */
    override fun hasPermissions(requestCode: Int, perms: Array<String>): Boolean {
        val activity = ZmMainMeetingActivity.currentInstance ?: return false
        activity.requestPermissions(perms, requestCode)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // iterate over a copy so listeners may unregister while being notified
        listeners.toList()
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        listeners.toList()
            .forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
