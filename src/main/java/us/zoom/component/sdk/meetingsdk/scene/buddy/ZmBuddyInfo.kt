/*
 * Holds a buddy's conference instance, jid and native handle as a read-only value. Data-class
 * equality compares all three fields, so the instance part goes through ConfInstInfoImpl's
 * resolving equals.
 */
package us.zoom.component.sdk.meetingsdk.scene.buddy

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl

/**
 * Implementation of [BuddyInfo].
 */
data class ZmBuddyInfo(
    private val confInstInfo: ConfInstInfo = ConfInstInfoImpl(),
    private val jid: String = "",
    private val nativeHandle: Long = 0
) : BuddyInfo {

    override fun getConfInstInfo(): ConfInstInfo = confInstInfo

    override fun getJid(): String = jid

    override fun getNativeHandle(): Long = nativeHandle
}
