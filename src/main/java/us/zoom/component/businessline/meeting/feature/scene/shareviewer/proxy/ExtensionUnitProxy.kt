/*
 * Drives an ExtensionUnit that carries a watermark extension and exposes the animation entry
 * points of the render provider. The base class creates, lays out and releases the unit. The two
 * animation calls forward to it: advanceAnimation passes a share source id to
 * updateRelativeShareSourceId, and startAnimation asks the unit to refresh its extensions. Both do
 * nothing while no unit exists.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.proxy

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.views.ZmAbsRenderView
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension.ExtensionUnit
import us.zoom.component.businessline.meeting.render.extension.WatermarkRenderExtension
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.common.api.provider.RenderProvider.RenderUnitAnimated

class ExtensionUnitProxy : BaseUnitProxy<ExtensionUnit>(), RenderUnitAnimated {

    companion object {
        private const val TAG = "ZmExtensionUnitProxy"
    }

    override fun createRenderUnit(
        instType: Int,
        groupIndex: Int,
        zIndex: Int,
        surfaceSize: Pair<Int, Int>,
        unitSize: Pair<Int, Int>,
        position: Pair<Int, Int>
    ): ExtensionUnit {
        LogHelper.i(
            TAG, "[createRenderUnit]"
        )
        // The unit's groupIndex is taken from zIndex, while the groupIndex parameter reaches the
        // unit through init instead. Each new unit gets one WatermarkRenderExtension built with 1.
        return ExtensionUnit(groupIndex = zIndex).apply {
            addExtension(WatermarkRenderExtension(1))
        }
    }

    /**
     * Only a ZmAbsRenderView target initialises the unit; with any other target the unit stays
     * uninitialised, though the base class still caches it.
     */
    override fun initRenderUnit(
        target: Any?,
        renderUnit: ExtensionUnit,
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

    override fun startRenderUnit(
        renderUnit: ExtensionUnit,
        instType: Int,
        sourceId: Long,
        extraId: Long
    ) {
        LogHelper.i(
            TAG, "[startRunning]"
        )
        // The source and extra ids are ignored; the unit simply starts running.
        renderUnit.startRunning()
    }

    override fun advanceAnimation(shareSourceId: Long) {
        LogHelper.i(
            TAG, "[updateRelativeShareSourceId] shareSourceId:$shareSourceId"
        )
        renderUnit?.also {
            it.updateRelativeShareSourceId(shareSourceId)
        }
    }

    override fun startAnimation() {
        LogHelper.i(
            TAG, "[refreshExtension]"
        )
        renderUnit?.also {
            it.updateExtensions()
        }
    }
}
