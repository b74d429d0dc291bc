package us.zoom.feature.videoeffects.domain

import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.videofilter.VideoFilterRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.feature.videoeffects.utils.EffectUtilsRegistry

/**
 * A wrapped UseCase touching the Repositories to apply the video filter on render.
 */
internal class VideoFilterUseCase(
  val utils: EffectUtils,
  val repository: VideoFilterRepository,
  val avatarRepository: AvatarRepository
) {

  companion object {
    private const val TAG = "ZmVideoFilterUseCase"
  }

  private fun releaseUtils() {
    EffectUtilsRegistry.instance.reset()
  }

  /**
   * Returns the repository's result. Returns false after releasing the utils when they are busy
   * and can handle this filter type.
   */
  fun applyOnRender(renderInfo: Long): Boolean {
    LogHelper.d(TAG, "applyVFOnRender() called, renderInfo=$renderInfo")
    val (type, index) = repository.prevSelectedVF
    // A -1 in either type or index means no filter is selected, so the filter is disabled on the
    // render.
    return if (type == -1 || index == -1) {
      repository.disableVideoFilterOnRender(renderInfo)
    } else {
      // Skip the video filter while the utils are busy and the filter type is available to them.
      if (utils.isBusy && utils.isAvailable(type)) {
        releaseUtils()
        false
      } else {
        repository.enableVideoFilterOnRender(renderInfo, type, index)
      }
    }
  }
}
