package us.zoom.feature.videoeffects.domain

/**
 * A wrapped UseCase to apply the Studio Effect on render.
 */
class StudioEffectUseCase {

  companion object {
    private const val TAG = "ZmStudioEffectUseCase"
  }

  /**
   * Always returns (false, "") and applies nothing, whatever renderInfo is.
   */
  fun applyOnRender(renderInfo: Long): Pair<Boolean, String> {
    return Pair(false, "")
  }

  fun resetState() {
  }
}
