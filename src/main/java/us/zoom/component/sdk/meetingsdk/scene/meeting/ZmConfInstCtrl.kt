/*
 * Serves the conference-instance API. It hands out three lazily built native accessors and creates
 * ConfInstInfoImpl values for fixed instance kinds. The current instance is read from a
 * CurConfInstCache, which is also built on first use and may hold null. Each factory call returns
 * a new mutable ConfInstInfoImpl, so resolving one never affects another.
 */
package us.zoom.component.sdk.meetingsdk.scene.meeting

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfoProvider
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfContextNative
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfInstNative
import us.zoom.component.sdk.meetingsdk.jni.meeting.ZmConfStatusNative
import us.zoom.component.sdk.meetingsdk.wrapper.confinst.CurConfInstCache

/**
 * Meeting instance controller.
 *
 * Manages:
 * - Current conference instance info
 * - Conference context access
 * - Conference status access
 * - Instance info creation
 */
class ZmConfInstCtrl(
    private val context: Context,
    private val scope: CoroutineScope
) : ConfInstInfoProvider {

    companion object {
        private const val TAG = "ZmConfInstCtrl"
    }

    // ==================== Delegates ====================

    val curConfInstCache: CurConfInstCache by lazy {
        // Public, so code holding this controller can reach the cache directly as well as through
        // getCurConfInstInfo.
        CurConfInstCache()
    }

    /**
     * Created on first access, either through this property or through getMeetingStateAccessor,
     * and reused afterwards.
     */
    val confInstNative: MeetingStateAccessor by lazy {
        ZmConfInstNative()
    }

    val confContextNative: MeetingInfoAccessor by lazy {
        ZmConfContextNative()
    }

    val confStatusNative: MeetingFeatureAccessor by lazy {
        ZmConfStatusNative()
    }

    // ==================== Interface Implementation ====================

    override fun getMeetingStateAccessor(): MeetingStateAccessor = confInstNative

    override fun getMeetingInfoAccessor(): MeetingInfoAccessor = confContextNative

    override fun getMeetingFeatureAccessor(): MeetingFeatureAccessor = confStatusNative

    /**
     * Room 65535 makes this invalid, so its first resolve(), or an equals or hashCode call, takes
     * the current instance's type and room instead of 8.
     */
    override fun getInfo(): ConfInstInfo = ConfInstInfoImpl(
        confInstType = 8,
        roomID = 65535
    )

    /**
     * Reads cachedInst on every call, so the result follows what the cache holds at that moment,
     * null included.
     */
    override fun getCurConfInstInfo(): ConfInstInfo? = curConfInstCache.cachedInst

    /**
     * Type 9 fails isValid whatever its room, so this info always takes the current instance's
     * values when resolved.
     */
    override fun createType9InstInfo(): ConfInstInfo = ConfInstInfoImpl(
        confInstType = 9,
        roomID = 65535
    )

    /**
     * Type 4 with room 1 is valid, so resolve() leaves it unchanged, and equality uses only the
     * type.
     */
    override fun createType4InstInfo(): ConfInstInfo = ConfInstInfoImpl(
        confInstType = 4,
        roomID = 1
    )

    /**
     * Type 5 keys on its room, but 65535 makes it invalid, so the real room comes from the current
     * instance on resolve.
     */
    override fun createType5InstInfo(): ConfInstInfo = ConfInstInfoImpl(
        confInstType = 5,
        roomID = 65535
    )

    /**
     * Valid as built. Room 0 is ignored by equals and hashCode because type 1 does not key on a
     * room.
     */
    override fun createType1InstInfo(): ConfInstInfo = ConfInstInfoImpl(
        confInstType = 1,
        roomID = 0
    )

    /**
     * The values are not checked, so passing type 9 or room 65535 yields an info that resolves
     * from the current instance.
     */
    override fun newConfInstInfo(confInstType: Int, roomID: Int): ConfInstInfo = ConfInstInfoImpl(
        confInstType = confInstType,
        roomID = roomID
    )
}
