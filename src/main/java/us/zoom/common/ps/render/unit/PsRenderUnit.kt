/*
 * A render unit that keeps an integer type of its own and passes its enabled, focusable and bounds
 * values to the base unit, always paired with the shared PsRenderer instance.
 */
package us.zoom.common.ps.render.unit

import us.zoom.common.ps.render.PsRenderer
import us.zoom.common.render.units.ZmBaseRenderUnit

open class PsRenderUnit(
        private val type: Int,
        isEnabled: Boolean,
        isFocusable: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
) : ZmBaseRenderUnit(isEnabled, isFocusable, left, top, right, bottom, PsRenderer.INSTANCE) {

    companion object {
        private const val TAG = "ZmPSBaseRenderUnit"
    }

    fun getType() = type
}
