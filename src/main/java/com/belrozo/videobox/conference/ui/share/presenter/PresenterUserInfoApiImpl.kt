/*
 * Answers two role questions about the local user: the isBoModerator check, and whether the user
 * is host or co-host. Both methods get the self user from MeetingAvatarHelper and a
 * UserPropertyAccessor from FileHelper through getters, so every call reads them fresh. Both log
 * their result and return false when there is no self user.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import unnamed.FileHelper
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareRoleInfo

internal class PresenterUserInfoApiImpl : ShareRoleInfo {
    companion object {
        private const val TAG = "SharePresenterUserInfoApiImpl"
    }

    override fun isBoModerator(): Boolean {
        val currentUser = currentUser
        val result = currentUser?.let {
            userApi.isBoModerator(it)
        }
        LogHelper.e(TAG, "[isBoModerator] result:$result")
        return result ?: false
    }

    override fun isHostOrCoHost(): Boolean {
        val currentUser = currentUser
        val result = currentUser?.let {
            // Host is checked first; co-host is asked only when that check is false.
            userApi.isHost(it) || userApi.isCoHost(it)
        }
        LogHelper.e(TAG, "[isHostOrCoHost] result:$result")
        return result ?: false
    }

    /**
     * May be null, which makes both role checks return false without calling userApi.
     */
    private val currentUser: UserInfo? get() = MeetingAvatarHelper.INSTANCE.selfUser

    private val userApi: UserPropertyAccessor get() = FileHelper.getUserPropertyAccessor(MeetingSdkMgr.INSTANCE)
}
