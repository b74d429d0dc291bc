package us.zoom.feature.videoeffects.ui.avatar.customized.config

/**
 * Editing-panel configuration of a customized avatar element: age and body have their own, every
 * other element shares the default one (AvatarConfigFactory.configFor).
 */
sealed class AvatarConfig {
    object AvatarConfigTypeDefault : AvatarConfig()

    object AvatarConfigTypeAge : AvatarConfig()

    object AvatarConfigTypeBody : AvatarConfig()
}
