/*
 * Renders a share stream through a ShareStreamRenderUnit. The base class decides when the unit is
 * created and which ids it is started with. Here those ids become a ShareStreamID bound to the
 * conf inst for the given type, and changeDestArea forwards a destination rectangle to the unit.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.render.ShareStreamID
import us.zoom.component.businessline.meeting.render.unit.ShareStreamRenderUnit
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider.DestAreaRenderUnit

class ShareContentUnitProxy : BaseUnitProxy<ShareStreamRenderUnit>(), DestAreaRenderUnit {

    companion object {
        private const val TAG = "ZmShareContentUnitProxy"
    }

    override fun createRenderUnit(
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ShareStreamRenderUnit {
        // The unit's groupIndex comes from zIndex; the groupIndex parameter is applied later
        // through init.
        return ShareStreamRenderUnit(groupIndex = zIndex)
    }

    /**
     * Initialises only when the target is a ZmAbsRenderView, using the position, unit size and
     * surface size given to createRenderUnit.
     */
    override fun initRenderUnit(target: Any?, renderUnit: ShareStreamRenderUnit, instType: Int, groupIndex: Int, zIndex: Int, surfaceSize: Pair<Int, Int>, unitSize: Pair<Int, Int>, position: Pair<Int, Int>) {
        (target as? ZmAbsRenderView)?.let { view ->
            renderUnit.init(
                view,
                RenderUnitArea(
                    position.first, position.second,
                    unitSize.first, unitSize.second
                ),
                groupIndex,
                surfaceSize.first, surfaceSize.second
            )
        }
    }

    override fun startRenderUnit(renderUnit: ShareStreamRenderUnit, instType: Int, sourceId: Long, extraId: Long) {
        // Example: updateUnit(1, 5, true) reaches here with the id returned by getShareStreamId as
        // sourceId and 5 as extraId. An unset source gives 0 and 0.
        val streamId = ShareStreamID(
            ConfInstBundles.createConfInst(instType),
            sourceId,
            extraId
        )
        renderUnit.startStream(streamId)
    }

    /**
     * Does nothing before a unit is created or after release.
     */
    override fun changeDestArea(offsetX: Int, offsetY: Int, width: Int, height: Int) {
        LogHelper.i(
            TAG, "[changeDestArea] offset:(${offsetX},${offsetY}), size:($width,$height)"
        )
        renderUnit?.also {
            it.changeDestArea(offsetX, offsetY, width, height)
        }
    }
}
