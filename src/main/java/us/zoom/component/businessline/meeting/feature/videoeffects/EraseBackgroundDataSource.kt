/*
 * Maps erase-background requests onto the video session, looking up the current ConfInstInfo on
 * every call instead of caching it. The plain enable and disable pair both go through
 * setVideoAutoStart with true or false, the mask pair goes through setVideoLayout, and isEBApplied
 * reports isHdVideoEnabled; context, scope and businessApi are only null-checked at construction.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import unnamed.AppHelper
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class EraseBackgroundDataSource (

    private val context: Context,
    private val scope: CoroutineScope,
    private val businessApi: MeetingEventHandlerApi,
    private val sdkApi: MeetingSdkApi,

) : us.zoom.feature.videoeffects.api.EraseBackgroundDataSource {

    companion object {
        private const val TAG: String = "ZmEraseBackgroundDataSource"
    }

    init {
        AppHelper.requireNonNullDeps(context, scope, businessApi, sdkApi)
    }

    override fun disableEraseBackground(): Boolean {
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        return sdkApi.serviceContainer.video.videoSession.setVideoAutoStart(meetingInfo, false)
    }

    override fun disableEraseBackgroundWithMask(): Boolean {
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        // Disabling passes false with index and mode set to 0 and a null array, so no mask data is
        // sent.
        return sdkApi.serviceContainer.video.videoSession.setVideoLayout(meetingInfo, false, 0, 0, null)
    }

    override fun enableEraseBackground(): Boolean {
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        return sdkApi.serviceContainer.video.videoSession.setVideoAutoStart(meetingInfo, true)
    }

    /**
     * index, mode and maxEffect are forwarded unchanged with the enable flag set.
     */
    override fun enableEraseBackgroundWithMask(index: Int, mode: Int, maxEffect: IntArray): Boolean {
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        return sdkApi.serviceContainer.video.videoSession.setVideoLayout(meetingInfo, true, index, mode, maxEffect)
    }

    override fun isEBApplied(): Boolean {
        val meetingInfo = ListUtils.getConfInstInfo(sdkApi)
        return sdkApi.serviceContainer.video.videoSession.isHdVideoEnabled(meetingInfo)
    }
}
