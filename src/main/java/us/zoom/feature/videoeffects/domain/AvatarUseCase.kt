/*
 * Decides on each render pass whether the stored avatar selection is switched on or off, and
 * reports whether an avatar ended up applied along with that selection's background. The shared
 * EffectUtilsRegistry is reset in three cases: when busy utils block applying, on disableAvatar,
 * and from resetIfNeeded. The class also exposes a count check on customized avatar items.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.avatar.customized.Custom3DAvatarRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.feature.videoeffects.utils.EffectUtilsRegistry

/**
 * A wrapped UseCase touching multiple Repositories to apply the avatar on render.
 */
internal class AvatarUseCase(
  val utils: EffectUtils,
  val avatarRepository: AvatarRepository,
  val customizedRepository: Custom3DAvatarRepository
) {

  companion object {
    private const val TAG = "Zm3DAvatarUseCase"

    private const val CUSTOMIZED_LIMIT = 25
  }

  private fun releaseUtils() {
    EffectUtilsRegistry.instance.reset()
  }

  /**
   * A type or index of -1 means no avatar is selected, so the avatar is disabled on the render.
   * Otherwise, busy utils abort the pass, and idle utils let the selection be enabled. The final
   * pair comes from the repository's applied state and the background for (type, index).
   */
  fun applyOnRender(renderInfo: Long): Pair<Boolean, String> {
    LogHelper.d(TAG, "apply3DAvatarOnRender() called, renderInfo=$renderInfo")
    val (type, index) = avatarRepository.getPrevSelectedAvatar()
    if (type == -1 || index == -1) {
      avatarRepository.disable3DAvatarOnRender(renderInfo)
    } else {
      if (utils.isBusy) {
        releaseUtils()
        // This return skips the applied check, so callers see no avatar and an empty background.
        return Pair(false, "")
      } else {
        avatarRepository.enable3DAvatarOnRender(renderInfo, type, index)
      }
    }
    return Pair(avatarRepository.isAvatarApplied(), avatarRepository.getBgOfAvatar(type, index))
  }

  /**
   * This returns true once the item count reaches the limit: for example, 25 gives true and 24
   * gives false.
   */
  fun getCustomizedLimit(): Boolean {
    return customizedRepository.getApi().getCustomizedAvatarItemSize() >= CUSTOMIZED_LIMIT
  }

  fun disableAvatar(): Boolean {
    releaseUtils()
    return true
  }

  fun resetIfNeeded(): Boolean {
    // Release the utils only while they are in state 1.
    if (utils.currentState() == 1) {
      releaseUtils()
    }
    return true
  }
}
