/*
 * Holds one 3D avatar entry for video effects. Defaults of -1, empty strings and an empty
 * Custom3DAvatarID mark unset values. bg, accText and the trailing state flags are vars, so they
 * can be changed in place.
 */
package us.zoom.feature.videoeffects.api.data

import com.belrozo.videobox.confapp.ConfAppProtos

data class Zm3DAvatarItem(
    val type: Int = -1,
    val index: Int = -1,
    val category: Int = -1,
    val thumbnail: String = "",
    val name: String = "",
    var bg: String = "",
    var accText: String = "",
    val customIdProto: ConfAppProtos.Custom3DAvatarID = ConfAppProtos.Custom3DAvatarID.newBuilder().build(),
    val isCustomizedAvatar: Boolean = false,
    val isAutoGenAvatar: Boolean = false,
    val isManuallyGenAvatar: Boolean = false,
    // Below fields are for state indicating
    var isDownloading: Boolean = false,
    var isSelected: Boolean = false,
    var isLastUsed: Boolean = false,
    var canDelete: Boolean = false,
)
