package us.zoom.feature.videoeffects.domain

import android.content.Context
import android.widget.Toast
import us.zoom.core.helper.LogHelper
import us.zoom.feature.videoeffects.api.VideoEffectsDataSource
import us.zoom.feature.videoeffects.api.data.VirtualBackgroundItem
import us.zoom.feature.videoeffects.data.avatar.AvatarRepository
import us.zoom.feature.videoeffects.data.virtualbackground.VirtualBackgroundRepository
import us.zoom.feature.videoeffects.utils.EffectUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

internal class VirtualBackgroundUseCase(
  val context: Context,
  val utils: EffectUtils,
  val config: VideoEffectsDataSource,
  val repository: VirtualBackgroundRepository,
  val avatarRepository: AvatarRepository
) {

  var initialized = false

  /**
   * While true, both apply paths return false without touching the render.
   */
  var interceptVB = false

  companion object {
    private const val TAG = "ZmVirtualBackgroundUseCase"

    /**
     * 2 * 1024 * 1024 = 2097152 bytes, passed to copyToCache as the size limit.
     */
    private const val MAX_FILE_SIZE = 2 * 1024 * 1024
    private const val CACHE_PREFIX = "zmvb"
  }

  /**
   * On adding item request triggered by the user, after selecting the image from the external storage.
   */
  fun importItem(pathList: List<String>) : Boolean {
    // Only the first path is imported; the rest are ignored. An empty list returns false without
    // touching the repository.
    return if (pathList.isNotEmpty()) {
      LogHelper.i(
        TAG,
        "onAddItem, before copy"
      )
      val tempBGPath =
        utils.copyToCache(
          pathList[0],
          CACHE_PREFIX,
          MAX_FILE_SIZE,
          1228800
        )
      // An empty path means copyToCache rejected the file. The user is told, and nothing is added
      // or selected.
      if (tempBGPath.isEmpty()) {
        LogHelper.w(TAG, "onAddItem failed, unsupported file, file=${pathList[0]}")
        ToastUtils.show(
          context.getString(R.string.zm_alert_unsupported_format_723367),
          Toast.LENGTH_LONG
        )
        return false
      }
      LogHelper.i(
        TAG,
        "onAddItem, java copy finished"
      )
      val item: VirtualBackgroundItem = repository.addCustomImage(tempBGPath)
      LogHelper.i(
        TAG,
        "onAddItem, cpp copy finished"
      )
      // The cached copy is removed once addCustomImage2 has returned. The item's own pathValue,
      // not tempBGPath, is what gets selected.
      utils.deleteTempFile(tempBGPath)
      LogHelper.i(
        TAG,
        "onAddItem, temp file deleted"
      )
      // Type 1 selects an image VB, matching the path branch in applyOnRender().
      repository.saveSelectedVB(item.path, 1)
      true
    } else {
      false
    }
  }

  /**
   * Applies the VB on render while the avatar is applied.
   */
  fun applyOnRenderWithAvatar(renderInfo: Long, avatarBG: String): Boolean {
    LogHelper.d(TAG, "applyVBOnRenderWithAvatarOn() renderInfo=$renderInfo, avatarBG=$avatarBG")

    // block VB if 3d/2d avatar was applied already
    if (interceptVB) {
      LogHelper.d(TAG, "applyVBOnRenderWithAvatarOn() returned false, isInterceptVB")
      return false
    }

    // render with cached VB item first, if we have one
    val (type, path) = repository.prevSelectedVB
    // Types seen here: 0 nothing chosen, 1 image at path, 2 blur. With an avatar, blur and nothing
    // chosen both fall back to the avatar background. Unknown types return false.
    return when (type) {
      // When VB is force-enabled, the repository's selected item wins. The avatar background is
      // used only when there is none.
      0 ->
        if (config.isForceEnableVB()) {
          // Recover the repository from introduction scenario.
          repository.selectedItem?.path?.let {
            repository.enableImageVBOnRender(
              renderInfo,
              it
            )
          } ?: repository.enableImageVBOnRender(
            renderInfo,
            avatarBG
          )
        } else {
          // add 3d avatar VB if user never choose a VB before
          repository.enableImageVBOnRender(renderInfo, avatarBG)
        }

      1 ->
        // override with cached item if user applied custom VB bfore.
        repository.enableImageVBOnRender(renderInfo, path)

      2 ->
        // a blur VB is replaced by the avatar VB
        repository.enableImageVBOnRender(renderInfo, avatarBG)

      else -> false
    }
  }

  fun applyOnRender(renderInfo: Long): Boolean {
    LogHelper.d(TAG, "applyVBOnRender() renderInfo=$renderInfo")

    // Block VB if 3d/2d avatar was applied already
    if (interceptVB) {
      LogHelper.d(TAG, "applyVBOnRender() returned false, isInterceptVB")
      return false
    }

    // Render with cached VB item first, if we have one
    val (type, path) = repository.prevSelectedVB
    return when (type) {
      // Type 0 disables the VB unless it is force-enabled. In that case the selected item is used,
      // or blur when none exists.
      0 ->
        if (config.isForceEnableVB()) {
          // Recover the repository from introduction scenario.
          if (repository.selectedItem != null) {
            repository.enableImageVBOnRender(
              renderInfo,
              repository.selectedItem!!.path
            )
          } else {
            repository.enableBlurVBOnRender(renderInfo)
          }
        } else {
          repository.disableVBOnRender(renderInfo)
        }

      1 -> {
        // Override with cached item if user applied custom VB bfore.
        repository.enableImageVBOnRender(renderInfo, path)
      }

      2 -> {
        // Move on to apply cached configuration about blur
        repository.enableBlurVBOnRender(renderInfo)
      }

      else -> false
    }
  }

  /**
   * Disables the VB regardless of the stored selection.
   */
  fun applyRepositoryOnRender(renderInfo: Long): Boolean {
    return repository.disableVBOnRender(renderInfo)
  }

  /**
   * Called while the Avatar is applied, and VB is disabled.
   */
  fun applyOnRenderWithDefault(renderInfo: Long, bgPath: String): Boolean {
    LogHelper.d(TAG, "applyVBOnRenderWithDefault() renderInfo=$renderInfo, bgPath=$bgPath")
    return repository.enableImageVBOnRender(renderInfo, bgPath)
  }

  /**
   * Selects the item found by the given guid as the image VB.
   */
  fun importFile(path: String) : Boolean {
    // The path argument is looked up as a guid, and the found item is saved as an image VB (type
    // 1).
    val item: VirtualBackgroundItem = repository.getItemByGuid(path)!!
    return repository.saveSelectedVB(item.path, 1)
  }

  fun initialize() {
    // Runs once per instance. Cleaning on launch resets the selection to ("", 0), the type 0
    // state.
    if (initialized) return
    if (config.shouldCleanVBOnLaunch()) {
      repository.saveSelectedVB("", 0)
    }
    initialized = true
  }

  /**
   * Clears the stored selection to ("", 0), the nothing-chosen type.
   */
  fun clear(): Boolean {
    return repository.saveSelectedVB("", 0)
  }

  /**
   * An inactive VB is intercepted: both apply paths return false until it is active again.
   */
  fun setActive(active: Boolean) {
    interceptVB = !active
  }

}
