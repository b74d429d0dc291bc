/*
 * Builds BuddyInfo values and hands out one lazily created native accessor for buddy data. Both
 * newBuddyInfo overloads return a ZmBuddyInfo. The first packs a raw instance type and room ID
 * into a fresh ConfInstInfoImpl, and the second stores the ConfInstInfo it is given.
 */
package us.zoom.component.sdk.meetingsdk.scene.buddy

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoAccessor
import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoFactory
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.jni.buddy.ZmBuddyNative
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl

/**
 * Buddy info factory and controller.
 *
 * Provides:
 * - Buddy info creation
 * - Buddy native bridge access
 */
class ZmBuddyCtrl(
    private val context: Context,
    private val scope: CoroutineScope
) : BuddyInfoFactory {

    companion object {
        private const val TAG = "ZmBuddyCtrl"
    }

    /**
     * Created on the first getBuddyInfoAccessor call and shared from then on.
     */
    private val buddyNative: BuddyInfoAccessor by lazy {
        ZmBuddyNative()
    }

    override fun getBuddyInfoAccessor(): BuddyInfoAccessor = buddyNative

    override fun newBuddyInfo(
        confInstType: Int,
        roomId: Int,
        jid: String,
        nativeHandle: Long
    ): BuddyInfo {
        // A new ConfInstInfoImpl per call means a later resolve() that rewrites its type and room
        // ID changes only this buddy's info.
        val confInstInfo = ConfInstInfoImpl(confInstType, roomId)
        return ZmBuddyInfo(
            confInstInfo = confInstInfo,
            jid = jid,
            nativeHandle = nativeHandle
        )
    }

    override fun newBuddyInfo(
        confInstInfo: ConfInstInfo,
        jid: String,
        nativeHandle: Long
    ): BuddyInfo {
        // The given info is stored by reference. If it is a ConfInstInfoImpl, a later resolve() or
        // setter call on it also changes what this buddy reports.
        return ZmBuddyInfo(
            confInstInfo = confInstInfo,
            jid = jid,
            nativeHandle = nativeHandle
        )
    }
}
