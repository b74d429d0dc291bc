/*
 * Immutable value pairing a user ID and native handle with its conference instance; the defaults
 * give zeros and a default ConfInstInfoImpl.
 */
package us.zoom.component.sdk.meetingsdk.scene.user

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl

data class ZmUserInfo(
    override val confInstInfo: ConfInstInfo = ConfInstInfoImpl(),
    override val userID: Long = 0,
    override val nativeHandle: Long = 0
) : UserInfo
