/*
 * Describes one video filter entry with its thumbnail, data, label and UI state flags. Because it
 * is a data class, equality and hashCode include the mutable data, accText and the selected,
 * disabled and downloading flags.
 */
package us.zoom.feature.videoeffects.api.data

data class VideoFilterItem(
    val type: Int = -1,
    val index: Int = -1,
    val category: Int = -1,
    val thumbnail: String = "",
    var data: String = "",
    val name: String = "",
    var accText: String = "",
    var isSelected: Boolean = false,
    var isDisabled: Boolean = false,
    var isDownloading: Boolean = false
) {
    override fun toString(): String {
        return "ZmVideoFilterItem(type=$type, index=$index, category=$category, thumbnail=$thumbnail, " +
                "data=$data, name=$name, accText=$accText, isSelected=$isSelected, " +
                "isDisabled=$isDisabled, isDownloading=$isDownloading)"
    }
}
