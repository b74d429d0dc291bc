/*
 * Answers ShareCapabilities queries by asking the meeting SDK's MeetingInfoAccessor about the
 * meeting's default conf instance. Each string getter fetches a storage-provider URL from the
 * accessor, logs it and turns null into an empty string, so callers never get null. The two
 * disable checks pass the same conf instance to the accessor. isShareAllowed depends only on
 * whether the local user is host, and canShareSession is fixed at false.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareCapabilities
import us.zoom.share.base.data.ShareOutOptionType

class ZmShareOutConfContextApiImpl : ShareCapabilities {
    companion object {
        private const val TAG = "ZmShareOutConfContextApi"
    }

    /**
     * The accessor is fetched again on every call, unlike the conf instance below, which is
     * cached.
     */
    private fun getConfMeetingApi(): MeetingInfoAccessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor

    /**
     * The instance fetched on first use is kept for the life of this object.
     * LazyThreadSafetyMode.NONE adds no locking, so first access from several threads at once may
     * compute it more than once.
     */
    private val defaultConfInstInfo: ConfInstInfo by lazy(LazyThreadSafetyMode.NONE) {
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.info
    }

    override fun getShareTitle(): String {
        // Example: a null URL is logged as url:null, then returned as an empty string.
        return getConfMeetingApi().getBoxUrl(defaultConfInstInfo).also {
            LogHelper.info(TAG, "[getBoxUrl] url:$it")
        }.orEmpty()
    }

    override fun getShareSubtitle(): String {
        return getConfMeetingApi().getGoogleDriveUrl(defaultConfInstInfo).also {
            LogHelper.info(TAG, "[getGoogleDriveUrl] url:$it")
        }.orEmpty()
    }

    override fun isShareAllowed(): Boolean {
        return ConfTypeUtils.isLocalUserHost()
    }

    override fun getShareSource(): String {
        return getConfMeetingApi().getSharePointUrl(defaultConfInstInfo).also {
            LogHelper.info(TAG, "[getSharePointUrl] url:$it")
        }.orEmpty()
    }

    override fun getShareStatus(): String {
        return getConfMeetingApi().getDropBoxUrl(defaultConfInstInfo).also {
            LogHelper.info(TAG, "[getDropBoxUrl] url:$it")
        }.orEmpty()
    }

    override fun getShareMode(): String {
        return getConfMeetingApi().getOneDriveUrl(defaultConfInstInfo).also {
            LogHelper.info(TAG, "[getOneDriveUrl] url:$it")
        }.orEmpty()
    }

    override fun isScreenShareDisabled(): Boolean {
        return getConfMeetingApi().isScreenShareDisabled(defaultConfInstInfo)
    }

    override fun isShareDesktopDisabled(): Boolean {
        return getConfMeetingApi().isShareDesktopDisabled(defaultConfInstInfo)
    }

    override fun canShareSession(type: ShareOutOptionType): Boolean {
        return false
    }
}
