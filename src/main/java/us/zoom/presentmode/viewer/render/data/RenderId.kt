/*
 * Value key for one render unit by wallpaper id, source id and type; omitted ids take EMPTY_ID and
 * UNSET_SOURCE_ID.
 */
package us.zoom.presentmode.viewer.render.data

data class RenderId(

    /** Wallpaper id. */
    val wallPaperId: String = EMPTY_ID,

    val sourceId: Long = UNSET_SOURCE_ID,

    val type: RenderUnitType,

    ) {
    companion object {
        private const val TAG = "RenderUnitId"
        const val EMPTY_ID = ""
        const val UNSET_SOURCE_ID = -1L
    }

    override fun toString() = "[RenderId] wallPaperId:$wallPaperId, sourceId:$sourceId, type:$type"
}
