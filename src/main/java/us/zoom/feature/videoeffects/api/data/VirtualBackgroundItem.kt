/*
 * Describes one virtual background choice: source paths or a drawable resource, numeric type,
 * status and index, origin flags and UI state. As a data class, its equality covers every
 * constructor property. Changing accText, isSelected or canDelete on an item already used as a set
 * entry or map key therefore changes its hash.
 */
package us.zoom.feature.videoeffects.api.data

data class VirtualBackgroundItem constructor(
    val name: String = "",
    val path: String = "",
    val thumbPath: String = "",
    var accText: String = "",
    val type: Int = 0,
    val status: Int = 0,
    val index: Int = 0,
    val drawableRes: Int = 0,
    val isSelfAdded: Boolean = false,
    val isAdminAdded: Boolean = false,
    val isSystemDefault: Boolean = false,
    val isForceSelected: Boolean = false,
    val isOnZoomSummit: Boolean = false,
    val isBranding: Boolean = false,
    var isSelected: Boolean = false,
    var canDelete: Boolean = false
) {
    override fun toString(): String {
        return "ZmVirtualBackgroundItem(name=$name, path=$path, thumbPath=$thumbPath, accText=$accText, " +
                "type=$type, status=$status, index=$index, drawalbeRes=$drawableRes, " +
                "isSelfAddedVB=$isSelfAdded, isAdminAddedVB=$isAdminAdded, " +
                "isSystemDefaultVB=$isSystemDefault, isForceSelectedVB=$isForceSelected, " +
                "isOnZoomSummitVB=$isOnZoomSummit, isBrandingVB=$isBranding, " +
                "isSelected=$isSelected, canDelete=$canDelete)"
    }
}
