package us.zoom.feature.videoeffects.ui.avatar

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.feature.video.view.ZmLipsyncAvatarView
import us.zoom.feature.videoeffects.VideoEffectsManager

/**
 * The 3D avatar's preview on the video effects page. Drawing and key units come from the video
 * effects api (ErrorRenderUnit without one); starting a unit subscribes it to the 3D avatar and
 * stopping it unsubscribes, both false without the api.
 */
class ZmPreview3DAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZmLipsyncAvatarView(context, attrs) {
    companion object {
        /** Starts the view's unit, posted once the renderer is ready. */
        @JvmStatic
        fun refreshRenderUnit(view: ZmPreview3DAvatarView) {
            view.startCurrentUnit()
        }
    }

    private fun startCurrentUnit() {
        mRenderingUnit?.let { startRenderUnit(it) }
    }

    override fun onGetDrawingUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        VideoEffectsManager.instance.driverApi?.getPreview3DAvatarDrawingUnit(unitId, width, height) ?: ErrorRenderUnit()

    override fun onGetKeyUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        VideoEffectsManager.instance.driverApi?.getPreview3DAvatarKeyUnit(unitId, width, height) ?: ErrorRenderUnit()

    override fun startUnit(renderUnit: ZmBaseRenderUnit): Boolean =
        VideoEffectsManager.instance.driverApi?.subscribeWith3DAvatarDrawingUnit(renderUnit) ?: false

    override fun stopUnit(renderUnit: ZmBaseRenderUnit): Boolean =
        VideoEffectsManager.instance.driverApi?.unsubscribeWith3DAvatarDrawingUnit(renderUnit) ?: false
}
