package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareApiActions
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.telemetry.jni.TelemetryHelper

/**
 * Reports the user's share actions as meeting interaction events: starting, stopping and
 * restarting a share, and starting one of a given kind (screen and files, cloud documents and
 * whiteboards, or the camera).
 */
class TrackApi : ShareApiActions {

    companion object {
        private const val TAG = "ZmShareOutTrackApi"
        private const val FEATURE_SHARE = 30
        private const val SOURCE_SHARE = 31
        private const val LOCATION_MEETING = 2
        private const val TYPE_CLICK = 4
    }

    override fun resetShare() {
        LogHelper.i(TAG, "[trackScreenShareRotate]")
        track(78)
    }

    override fun startSharing() {
        LogHelper.i(TAG, "[trackScreenShareStart]")
        track(19)
    }

    override fun startSharingWith(type: ShareOutOptionType) {
        LogHelper.i(TAG, "[trackShareStart] type:$type")
        val eventName = when (type) {
            ShareOutOptionType.Camera -> 427
            ShareOutOptionType.Whiteboard, ShareOutOptionType.WebviewWhiteboard, ShareOutOptionType.GoogleDrive,
            ShareOutOptionType.OneDrive, ShareOutOptionType.OneDriveBusiness, ShareOutOptionType.SharePoint,
            ShareOutOptionType.Dropbox, ShareOutOptionType.Box -> 428
            else -> 429
        }
        track(eventName)
    }

    override fun stopSharing() {
        LogHelper.i(TAG, "[trackScreenShareStop]")
        track(79)
    }

    private fun track(eventName: Int) {
        TelemetryHelper.getInstance().sendMeetingInteract(eventName, FEATURE_SHARE, SOURCE_SHARE, LOCATION_MEETING, TYPE_CLICK)
    }
}
