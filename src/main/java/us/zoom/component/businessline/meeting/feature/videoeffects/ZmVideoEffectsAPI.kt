/*
 * Serves the video effects feature with its data sources, activity classes and preview render
 * units, and routes preview control calls to the matching unit type. Each data source is built on
 * first request from the same context, scope and two meeting APIs, and the same instance is
 * returned afterwards. Preview drawing units are new objects on each call, while key units are
 * plain KeyRenderUnit instances. The control methods cast the passed unit to the preview type they
 * expect and return false for any other type. A caller must therefore pass the unit it got from
 * the matching getter.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.render.KeyRenderUnit
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.feature.videoeffects.api.AvatarDataSource
import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.CustomizedAvatarDataSource
import us.zoom.feature.videoeffects.api.EraseBackgroundDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsApi
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoEffectsEventTrackDataSource
import us.zoom.feature.videoeffects.api.VideoFilterDataSource
import us.zoom.feature.videoeffects.api.VirtualBackgroundDataSource
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoEffectsDataSource as VideoEffectsDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoEffectsEventTrackDataSource as VideoEffectsEventTrackDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.VirtualBackgroundDataSource as VirtualBackgroundDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.VideoFilterDataSource as VideoFilterDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.EraseBackgroundDataSource as EraseBackgroundDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.Avatar3DDataSource as Avatar3DDataSourceImpl
import us.zoom.component.businessline.meeting.feature.videoeffects.Custom3DAvatarDataSource as CustomedAvatarDataSourceImpl

class ZmVideoEffectsAPI(
    private val context: Context,
    private val scope: CoroutineScope,
    private val meetingApi: MeetingEventHandlerApi,
    private val meetingSdkApi: MeetingSdkApi
) : VideoEffectsApi {
    companion object {
        private const val TAG = "ZmVideoEffectsAPI"
    }

    /**
     * by lazy defaults to synchronized initialization, so concurrent first calls to a getter still
     * construct only one data source.
     */
    private val videoEffectsDataSource by lazy {
        VideoEffectsDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val eventTrackDataSource by lazy {
        VideoEffectsEventTrackDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val virtualBackgroundDataSource by lazy {
        VirtualBackgroundDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val videoFilterDataSource by lazy {
        VideoFilterDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val eraseBackgroundDataSource by lazy {
        EraseBackgroundDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val avatarDataSource by lazy {
        Avatar3DDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val customizedAvatarDataSource by lazy {
        CustomedAvatarDataSourceImpl(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    private val callbackDataSource by lazy {
        ZmVideoEffectsCallbackDataSource(
            context,
            scope,
            meetingApi,
            meetingSdkApi
        )
    }

    override fun getAvatarDataSource(): AvatarDataSource {
        return avatarDataSource
    }

    override fun getCallbackDataSource(): CallbackDataSource {
        return callbackDataSource
    }

    /**
     * The caller receives a class, not an instance, so it decides how and when the activity is
     * launched.
     */
    override fun getCreateAvatarActivityClass(): Class<out Activity> {
        return ZmMeetingCreateCustomized3DAvatarActivity::class.java
    }

    override fun getCustomizedAvatarDataSource(): CustomizedAvatarDataSource {
        return customizedAvatarDataSource
    }

    override fun getEraseBackgroundDataSource(): EraseBackgroundDataSource {
        return eraseBackgroundDataSource
    }

    /**
     * Size and flag are not used. Each call returns a new Preview3DAvatarRenderUnit, the type that
     * subscribeWith3DAvatarDrawingUnit and unsubscribeWith3DAvatarDrawingUnit accept.
     */
    override fun getPreview3DAvatarDrawingUnit(
        width: Int,
        height: Int,
        flag: Int
    ): ZmBaseRenderUnit {
        return Preview3DAvatarRenderUnit()
    }

    /**
     * Returns the same plain key unit as the video effects preview; the arguments are not used.
     */
    override fun getPreview3DAvatarKeyUnit(
        width: Int,
        height: Int,
        flag: Int
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    /**
     * Returns the PreviewVideoEffectsRenderUnit type that rotateCamera, subscribeCamera and
     * unsubscribeCamera accept; the arguments are not used.
     */
    override fun getPreviewVideoEffectsDrawingUnit(
        width: Int,
        height: Int,
        flag: Int
    ): ZmBaseRenderUnit {
        return PreviewVideoEffectsRenderUnit()
    }

    override fun getPreviewVideoEffectsKeyUnit(
        width: Int,
        height: Int,
        flag: Int
    ): ZmBaseRenderUnit {
        return KeyRenderUnit()
    }

    override fun getVideoEffectsActivityClass(): Class<out Activity> {
        return ZmMeetingVideoEffectsActivity::class.java
    }

    override fun getVideoEffectsDataSource(): VideoEffectsDataSource {
        return videoEffectsDataSource
    }

    override fun getVideoEffectsEventTrackDataSource(): VideoEffectsEventTrackDataSource {
        return eventTrackDataSource
    }

    override fun getVideoFilterDataSource(): VideoFilterDataSource {
        return videoFilterDataSource
    }

    override fun getVirtualBackgrondDataSource(): VirtualBackgroundDataSource {
        return virtualBackgroundDataSource
    }

    /**
     * Example: passing a Preview3DAvatarRenderUnit here fails the cast and yields false without
     * rotating anything. Otherwise the unit's own result is returned.
     */
    override fun rotateCamera(
        unit: ZmBaseRenderUnit,
        rotationDegree: Int
    ): Boolean {
        return (unit as? PreviewVideoEffectsRenderUnit)?.rotateCamera(rotationDegree) ?: false
    }

    /**
     * deviceId and flag go unchanged to startPreviewWithCamera. False comes back either from that
     * call or when the unit is of another type.
     */
    override fun subscribeCamera(
        unit: ZmBaseRenderUnit,
        deviceId: String,
        flag: Boolean
    ): Boolean {
        return (unit as? PreviewVideoEffectsRenderUnit)?.startPreviewWithCamera(
            deviceId,
            flag
        )
            ?: false
    }

    /**
     * Starts the avatar preview with no camera argument; a unit of any other type gives false.
     */
    override fun subscribeWith3DAvatarDrawingUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? Preview3DAvatarRenderUnit)?.startPreview() ?: false
    }

    override fun unsubscribeCamera(
        unit: ZmBaseRenderUnit,
        removeUnit: Boolean
    ): Boolean {
        // Passes removeUnit straight to stopRunning. Any other unit type gets false.
        return (unit as? PreviewVideoEffectsRenderUnit)?.stopRunning(removeUnit) ?: false
    }

    /**
     * Always asks stopRunning to remove the unit, whereas unsubscribeCamera leaves that choice to
     * the caller.
     */
    override fun unsubscribeWith3DAvatarDrawingUnit(unit: ZmBaseRenderUnit): Boolean {
        return (unit as? Preview3DAvatarRenderUnit)?.stopRunning(true) ?: false
    }
}
