package us.zoom.feature.videoeffects.ui

import us.zoom.feature.videoeffects.VideoEffectsManager

/**
 * The video effects the settings page offers, one tab each, in tab order. tag names the feature
 * to the host (VideoEffectsManager.getEnabledFeatureTags).
 */
enum class ZmVideoEffectsFeature(val tag: String) {
    VIRTUAL_BACKGROUNDS(VideoEffectsManager.virtualBackgroundTag),
    VIDEO_FILTERS(VideoEffectsManager.videoFilterTag),
    STUDIO_EFFECTS(VideoEffectsManager.studioEffectsTag),
    AVATARS(VideoEffectsManager.avatar3dTag)
}
