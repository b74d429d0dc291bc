package us.zoom.presentmode.viewer.repository

import us.zoom.presentmode.common.data.UnitPos
import us.zoom.presentmode.viewer.render.data.RenderUnitType

/**
 * The render infos the viewer created, by the kind of unit they render, and where the share unit
 * stands on the surface.
 */
class RenderInfoRepository {

    private val renderInfos = LinkedHashMap<RenderUnitType, MutableList<Any>>()
    private var unitOffset: UnitPos? = null

    /** The render infos of that kind, in the order they were added; empty when there are none. */
    fun getRenderInfo(type: RenderUnitType): List<Any> = renderInfos[type]?.toList() ?: emptyList()

    fun addRenderInfo(type: RenderUnitType, info: Any) {
        renderInfos.getOrPut(type) { ArrayList() }.add(info)
    }

    fun removeRenderInfo(type: RenderUnitType, info: Any) {
        renderInfos[type]?.remove(info)
    }

    /** The share unit's position and size on the surface; null before the template placed it. */
    fun getUnitOffset(): UnitPos? = unitOffset

    fun setUnitOffset(offset: UnitPos?) {
        unitOffset = offset
    }
}
