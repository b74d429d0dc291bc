/*
 * Runs one apply pass of the video effects for a render in a fixed order: avatar, virtual
 * background, video filter, then studio effect. Each step runs only when its feature is among the
 * repository's enabled features. The avatar outcome steers the later steps. An applied avatar
 * hands its background image to the virtual background step and suppresses both the filter and the
 * studio effect.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.data.VideoEffectsRepository
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature.AVATARS
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature.STUDIO_EFFECTS
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature.VIDEO_FILTERS
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS

internal class VideoEffectsUseCase(
  val featureRepository: VideoEffectsRepository,
  val virtualBackgroundUseCase: VirtualBackgroundUseCase,
  val videoFilterUseCase: VideoFilterUseCase,
  val studioEffectUseCase: StudioEffectUseCase,
  val avatarUseCase: AvatarUseCase
) {

  companion object {
    private const val TAG = "ZmVideoEffectsUseCase"
  }

  fun checkApplyVEOnRender(renderInfo: Long, forceApply: Boolean) {
    LogHelper.d(TAG, "checkApplyVEOnRender() called with: renderInfo = [$renderInfo]")

    // A forced pass refreshes the repository so the feature set read next is current.
    if (forceApply) featureRepository.refresh()

    val enabledFeatures = featureRepository.features()

    var avatarApplied = false
    var avatarImage = ""
    // The avatar step must come first because avatarApplied and avatarImage feed every later step.
    // Without AVATARS, they stay false and "".
    if (enabledFeatures.contains(AVATARS)) {
      LogHelper.d(TAG, "checkApplyVEOnRender(), before apply avatar.")

      with(avatarUseCase) {
        applyOnRender(renderInfo).let {
          avatarApplied = it.first
          avatarImage = it.second
        }
      }
    }

    // When the avatar is applied, the VB use case may still prefer a stored custom image (type 1)
    // over the avatar background.
    if (enabledFeatures.contains(VIRTUAL_BACKGROUNDS)) {
      LogHelper.d(TAG, "checkApplyVEOnRender(), before apply VB.")
      if (avatarApplied) {
        LogHelper.d(
          TAG,
          "checkApplyVEOnRender(), apply VB with default one because of avatar"
        )

        with(virtualBackgroundUseCase) {
          applyOnRenderWithAvatar(renderInfo, avatarImage)
        }
      } else {
        LogHelper.d(
          TAG,
          "checkApplyVEOnRender(), apply VB normally"
        )
        with(virtualBackgroundUseCase) {
          applyOnRender(renderInfo)
        }
      }
    } else {
      // With VB off but avatars on, the avatar background is set directly; with no avatar applied,
      // VB is disabled. With both features off, VB is left untouched.
      if (enabledFeatures.contains(AVATARS)) {
        with(virtualBackgroundUseCase) {
          // the avatar will set custom VB
          if (avatarApplied) {
            LogHelper.d(
              TAG,
              "checkApplyVEOnRender(), custom VB is disabled, add the default VB from Avatars"
            )
            applyOnRenderWithDefault(renderInfo, avatarImage)
          } else {
            LogHelper.d(
              TAG,
              "checkApplyVEOnRender() custom VB is disabled and doesn't selet a avatar, so set VB to none"
            )
            applyRepositoryOnRender(renderInfo)
          }
        }
      }
    }

    // The filter's result is not used here.
    if (enabledFeatures.contains(VIDEO_FILTERS)) {
      // block VF if 3d avatar was applied already
      if (!avatarApplied) {
        with(videoFilterUseCase) {
          applyOnRender(renderInfo)
        }
      }

    }

    if (enabledFeatures.contains(STUDIO_EFFECTS)) {
      // block SFX if 3d avatar was applied already
      if (!avatarApplied) {
        with(studioEffectUseCase) {
          applyOnRender(renderInfo)
        }
      }
    }
  }

  fun getEnabledFeatures() = featureRepository.features()

  fun getFeatureItems() = featureRepository.featureItems()

}
