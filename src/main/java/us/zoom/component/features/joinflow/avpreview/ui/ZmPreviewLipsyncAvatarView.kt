/*
 * Lipsync avatar preview view whose drawing units, key units and their start and stop all go to
 * the join flow's AV preview API. That API is fetched afresh through JoinFlowManager.INSTANCE on
 * each call.
 */
package us.zoom.component.features.joinflow.avpreview.ui

import android.content.Context
import android.util.AttributeSet
import us.zoom.common.render.error.ErrorRenderUnit
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.feature.video.view.ZmLipsyncAvatarView

internal class ZmPreviewLipsyncAvatarView(
    context: Context,
    attrs: AttributeSet? = null
) : ZmLipsyncAvatarView(context, attrs) {
    companion object {
        private const val TAG = "ZmPreviewLipsyncAvatarView"
    }

    /**
     * If no preview API is reachable, this returns ErrorRenderUnit, so the base view always
     * receives a non-null unit.
     */
    override fun onGetDrawingUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()
            ?.getLipsyncAvatarDrawingUnit(unitId, width, height) ?: ErrorRenderUnit()

    override fun onGetKeyUnit(unitId: Int, width: Int, height: Int): ZmBaseRenderUnit =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()
            ?.getLipsyncAvatarKeyUnit(unitId, width, height) ?: ErrorRenderUnit()

    /**
     * Starting a unit means subscribing it as an avatar. The result is false when no API is
     * reachable, otherwise whatever subscribeAvatar returns.
     */
    override fun startUnit(renderUnit: ZmBaseRenderUnit): Boolean =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.subscribeAvatar(renderUnit) ?: false

    override fun stopUnit(renderUnit: ZmBaseRenderUnit): Boolean =
        JoinFlowManager.INSTANCE.getApi()?.getAvPreviewApi()?.unsubscribeAvatar(renderUnit) ?: false
}
