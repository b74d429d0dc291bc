/*
 * Immutable value record for one laid-out unit: its type, position, stacking order, backsplash and
 * source ids, background transparency and an optional fixed size.
 */
package us.zoom.presentmode.common.data

data class UnitStructData(
    val type: Int,
    val pos: UnitPos,
    val zOrder: Int,
    val backsplashGuid: String,
    val sourceId: Long,
    val transparentBackground: Boolean,
    val specificSize: Pair<Int, Int>? = null,
) {

    /**
     * Prints every field, so an absent specificSize appears as the text null.
     */
    override fun toString(): String {
        return "[UnitStructData] type:$type" +
            ", pos:$pos" +
            ", z:$zOrder" +
            ", backsplashGuid:$backsplashGuid" +
            ", sourceId=$sourceId" +
            ", isTransparentBackground:$transparentBackground" +
            ", specificSize:$specificSize"
    }

}
