/*
 * Shows a video stream in a VideoContentRenderUnit with a ZmVideoUnitExtension attached. Whenever
 * the unit's view has a context, it also sets the unit background from the transparency flag. The
 * base class supplies the type and source id used to start the stream.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import android.content.Context
import android.graphics.Color
import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension.ZmVideoUnitExtension
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderUnitLayer
import us.zoom.videomeetings.R

class VideoContentUnitProxy : BaseUnitProxy<ZmVideoStreamRenderUnit>(), RenderUnitLayer {

    companion object {
        private const val TAG = "ZmVideoContentUnitProxy"
    }

    override fun createRenderUnit(
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ZmVideoStreamRenderUnit {
        // Each new unit gets exactly one ZmVideoUnitExtension, and its groupIndex is taken from
        // zIndex.
        return VideoContentRenderUnit(zIndex).apply {
            addExtension(ZmVideoUnitExtension())
        }
    }

    override fun initRenderUnit(
        target: Any?,
        renderUnit: ZmVideoStreamRenderUnit,
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ) {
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

    /**
     * Called on creation and on every layout, so changing isBgTransparent later recolours the
     * unit: it becomes fully transparent or the resource gray, and renderer-background removal
     * follows the same flag.
     */
    override fun onUnitContextAttached(
        unit: ZmVideoStreamRenderUnit,
        context: Context,
        isBgTransparent: Boolean
    ) {
        unit.setBackgroundColor(
            if (isBgTransparent) {
                Color.TRANSPARENT
            } else {
                context.getColor(R.color.zm_v1_gray_2150)
            }
        )
        unit.setRemoveRendererBackground(isBgTransparent)
    }

    /**
     * extraId is ignored; the stream is identified by the conf inst for instType and the sourceId
     * chosen in updateUnit.
     */
    override fun startRenderUnit(
        renderUnit: ZmVideoStreamRenderUnit,
        instType: Int,
        sourceId: Long,
        extraId: Long
    ) {
        val streamId = VideoStreamID(
            ConfInstBundles.createConfInst(instType),
            sourceId
        )
        renderUnit.startRunningWithStream(streamId)
    }
}
