package us.zoom.feature.videoeffects.ui

/**
 * The switches of the video effects settings panel: the mirror option and one "keep in all
 * meetings" switch per effect.
 */
enum class EffectListItem {
    Mirror,
    KeepVirtualBackground,
    KeepVideoFilter,
    KeepStudioEffect,
    KeepAvatar
}
