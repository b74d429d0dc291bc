/*
 * Switches erase background on or off. Disabling always reports false.
 */
package us.zoom.feature.videoeffects.domain

import us.zoom.feature.videoeffects.data.erasebackground.EraseBackgroundRepository

/**
 * A wrapped UseCase touching the Repository to apply the eraseBackground on render.
 */
internal class EraseBackgroundUseCase(
  val repository: EraseBackgroundRepository
) {

  companion object {
    private const val TAG = "ZmEraseBackgroundUseCase"
  }

  fun applyEraseBackground(enableEraseBackground: Boolean, forceApply: Boolean): Boolean {
    if (!enableEraseBackground) {
      repository.disableEraseBackground()
      return false
    } else {
      // Without forceApply, the repository is not touched; its applied state is only read.
      if (forceApply) {
        repository.enableEraseBackground()
      }
      return repository.isEBApplied()
    }
  }
}
