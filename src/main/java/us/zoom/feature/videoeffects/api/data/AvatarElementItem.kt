/*
 * Holds one selectable 3D avatar element option, pairing a model proto and a color proto with its
 * category, accessibility label and selection flags. The match checks compare only proto identity
 * fields. Data-class equality, by contrast, compares every constructor property, including the
 * mutable accLabel and isSelected.
 */
package us.zoom.feature.videoeffects.api.data

import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElement
import com.belrozo.videobox.confapp.ConfAppProtos.Custom3DAvatarElementColor
import us.zoom.feature.videoeffects.ui.avatar.customized.AvatarSelection

data class AvatarElementItem(
    val modelProto: Custom3DAvatarElement = Custom3DAvatarElement.newBuilder().build(),
    val colorProto: Custom3DAvatarElementColor = Custom3DAvatarElementColor
        .newBuilder()
        .build(),
    val category: AvatarSelection = AvatarSelection(),
    var accLabel: String = "",
    val isNoneBtn: Boolean = false,
    var isSelected: Boolean = false,
) {
    /**
     * Matches on the id type and index pair only, so other proto fields are ignored, and a null
     * element never matches.
     */
    fun isSameModel(element: Custom3DAvatarElement?): Boolean {
        if (element == null) return false
        return modelProto.id.type == element.id.type &&
                modelProto.id.index == element.id.index
    }

    fun isSameColor(color: Custom3DAvatarElementColor?): Boolean {
        if (color == null) return false
        return colorProto.color == color.color
    }

    override fun toString(): String {
        return "ZmCustomized3DAvatarElementItem(modelProto=$modelProto, colorProto=$colorProto, " +
                "category=$category, accText=$accLabel, isNoneBtn=$isNoneBtn, isSelected=$isSelected)"
    }
}
