package us.zoom.presentmode.viewer.util

import us.zoom.common.render.units.RenderUnitArea
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.common.data.UnitPos

/**
 * Places the extension unit over the shared content: the content, of the share's aspect ratio,
 * fits centred in the share unit (its size, at its offset on the surface), and the extension unit
 * takes the area the content covers.
 */
class ExtensionUnitSizeHelper {

    private var shareAspect: Float = 0f
    private var offsetX: Int = 0
    private var offsetY: Int = 0
    private var shareWidth: Int = 0
    private var shareHeight: Int = 0

    /** Width over height of the shared content; 0 or less fills the whole share unit. */
    fun applyShareAspect(aspect: Float) {
        shareAspect = aspect
    }

    fun applyOffset(offset: UnitPos) {
        offsetX = offset.x.toInt()
        offsetY = offset.y.toInt()
    }

    fun applyShareSize(size: Pair<Int, Int>) {
        shareWidth = size.first
        shareHeight = size.second
    }

    /** Moves the unit to the area the shared content covers; nothing while the share has no size. */
    fun applyRenderUnit(unit: ZmBaseRenderUnit) {
        if (shareWidth <= 0 || shareHeight <= 0) {
            return
        }
        var width = shareWidth
        var height = shareHeight
        if (shareAspect > 0f) {
            if (shareWidth.toFloat() / shareHeight > shareAspect) {
                width = (shareHeight * shareAspect).toInt()
            } else {
                height = (shareWidth / shareAspect).toInt()
            }
        }
        val left = offsetX + (shareWidth - width) / 2
        val top = offsetY + (shareHeight - height) / 2
        unit.updateRenderInfo(RenderUnitArea(left, top, width, height))
    }
}
