package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareRoleInfo

/**
 * The presenter's role as the share-out checks ask it, read from the self user of the meeting on
 * every call; false while there is no self user.
 */
class UserInfoApi : ShareRoleInfo {

    companion object {
        private const val TAG = "ZmShareOutUserInfoApi"
    }

    override fun isBoModerator(): Boolean {
        val self = MeetingAvatarHelper.INSTANCE.selfUser ?: return false
        val result = MeetingSdkMgr.INSTANCE.serviceContainer.user.userPropertyAccessor.isBoModerator(self)
        LogHelper.i(TAG, "[isBoModerator] result:$result")
        return result
    }

    override fun isHostOrCoHost(): Boolean {
        val self = MeetingAvatarHelper.INSTANCE.selfUser ?: return false
        val accessor = MeetingSdkMgr.INSTANCE.serviceContainer.user.userPropertyAccessor
        val result = accessor.isHost(self) || accessor.isCoHost(self)
        LogHelper.i(TAG, "[isHostOrCoHost] result:$result")
        return result
    }
}
