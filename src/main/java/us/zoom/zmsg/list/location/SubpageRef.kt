package us.zoom.zmsg.list.location

/**
 * Both offsets are -1 unless supplied, and key may be null.
 */
class SubpageRef(
    val key: String?,
    val startOffset: Int = -1,
    val endOffset: Int = -1,
    val target: SubpageData? = null
)
