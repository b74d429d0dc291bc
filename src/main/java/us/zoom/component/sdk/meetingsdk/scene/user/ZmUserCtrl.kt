/*
 * Implements UserInfoFactory by building ZmUserInfo values tied to a conference instance, handing
 * out lazily created native objects as the property accessor and query service, and deciding
 * whether two user IDs name the same user. Both isSameUser and isValidUser go through matchUsers,
 * which may ask the SDK-wide user service for the current user.
 */
package us.zoom.component.sdk.meetingsdk.scene.user

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfoFactory
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor
import us.zoom.component.sdk.meetingsdk.api.user.UserQueryService
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserListNative
import us.zoom.component.sdk.meetingsdk.jni.user.ZmUserNative
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl

class ZmUserCtrl(private val context: Context, private val scope: CoroutineScope) : UserInfoFactory {
    companion object {
        private const val TAG = "ZmUserCtrl"

        private const val SENTINEL_ID = 1L
    }

    /**
     * Created on first access and reused afterwards; lazy initialization is synchronized by
     * default, so concurrent first reads get one instance.
     */
    private val userNative by lazy { ZmUserNative() }

    private val userListNative by lazy { ZmUserListNative() }

    /**
     * Example: 2049 and 2050 both give 2 after shr 10, so they match, while 1023 and 1024 give 0
     * and 1, so they do not.
     */
    private fun matchUsers(
        confInstInfo1: ConfInstInfo,
        confInstInfo2: ConfInstInfo,
        userId1: Long,
        userId2: Long
    ): Boolean {

        // Conference infos are compared with equals, so users in different instances never match.
        if (confInstInfo1 != confInstInfo2) return false

        val baseId1 = userId1
        val baseId2 = userId2

        // A zero ID never matches, not even another zero.
        if (baseId1 == 0L || baseId2 == 0L) return false

        var id1 = baseId1
        var id2 = baseId2

        // A sentinel ID is resolved through the user cache; the other ID is compared against the result
        if (id1 == SENTINEL_ID || id2 == SENTINEL_ID) {
            // Two sentinel IDs match without any lookup.
            if (id1 == id2) {
                return true
            }

            // A null result from getMyself falls back to 0.
            val res = MeetingSdkMgr.INSTANCE.serviceContainer.user.userQueryService.getMyself(confInstInfo1)?.userID ?: 0L

            if (id1 == SENTINEL_ID) {
                id1 = res
            } else {
                // Only id2 is the sentinel here, so the real ID moves into id2 and the resolved ID
                // takes id1.
                id2 = id1
                id1 = res
            }
        }

        // IDs match when they agree above the low 10 bits
        return id1 shr 10 == id2 shr 10
    }

    override fun getUserPropertyAccessor(): UserPropertyAccessor = userNative

    override fun newUserInfoInConf(
        confInstInfo: ConfInstInfo,
        userID: Long,
        nativeHandle: Long
    ): UserInfo {
        return ZmUserInfo(confInstInfo, userID, nativeHandle)
    }

    override fun newUserInfo(
        confInstType: Int,
        appInstType: Int,
        userID: Long,
        nativeHandle: Long
    ): UserInfo {
        return ZmUserInfo(ConfInstInfoImpl(confInstType, appInstType), userID, nativeHandle)
    }

    override fun isSameUser(user1: UserInfo, user2: UserInfo): Boolean {
        return matchUsers(user1.confInstInfo, user2.confInstInfo, user1.userID, user2.userID)
    }

    /**
     * Both IDs are checked within one conference, so the conference check always passes.
     */
    override fun isValidUser(confInstInfo: ConfInstInfo, userID: Long, userID2: Long): Boolean {
        return matchUsers(confInstInfo, confInstInfo, userID, userID2)
    }

    override fun getUserQueryService(): UserQueryService = userListNative
}
