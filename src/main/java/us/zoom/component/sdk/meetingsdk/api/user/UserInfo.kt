package us.zoom.component.sdk.meetingsdk.api.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * Names one user of one conference instance: the instance, the user ID and the handle the engine
 * gave the user. Whether two of them are the same user is decided by UserInfoFactory.isSameUser.
 */
interface UserInfo {
    val confInstInfo: ConfInstInfo
    val userID: Long
    val nativeHandle: Long
}
