package us.zoom.feature.videoeffects.ui.avatar.customized.config

/**
 * The kind of a customized avatar element: a model item, a color or an effect. It picks which
 * category (AvatarSelection.isElement/isColor/isEffect) an element is looked up in.
 */
sealed class AvatarElementGroup {
    object DefaultItemType : AvatarElementGroup()

    object ColorNativeType : AvatarElementGroup()

    object EffectNativeType : AvatarElementGroup()

    companion object {
        @JvmField
        val DEFAULT: AvatarElementGroup = DefaultItemType
    }
}
