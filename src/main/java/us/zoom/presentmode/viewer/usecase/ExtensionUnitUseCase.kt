/*
 * Keeps the extension render unit in step with share state. The first Extension entry from
 * RenderInfoRepository supplies a handle, which receives the current share source id, and a render
 * unit, which ExtensionUnitSizeHelper resizes from share aspect, optional unit offset and share
 * size. The event methods choose which of these two updates to run. A template reload sets a flag
 * in ShareStateRepository that blocks watermark-driven resizes until onTemplateReloaded clears it.
 * A missing handle or unit skips the work and leaves only a log line.
 */
package us.zoom.presentmode.viewer.usecase

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.core.helper.LogHelper
import us.zoom.presentmode.viewer.render.combine.RenderCombine
import us.zoom.presentmode.viewer.render.data.RenderUnitType
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.presentmode.viewer.repository.ShareStateRepository
import us.zoom.presentmode.viewer.util.ExtensionUnitSizeHelper

class ExtensionUnitUseCase(
    private val shareState: ShareStateRepository,
    private val renderInfoRepository: RenderInfoRepository,
) : ExtensionUseCase {

    companion object {
        private const val TAG = "ExtensionUnitUseCase"
    }

    /**
     * The helper is built on first use without synchronization, so its first access must not race
     * between threads.
     */
    private val sizeHelper = lazy(LazyThreadSafetyMode.NONE) { ExtensionUnitSizeHelper() }

    private fun findRenderUnit(): ZmBaseRenderUnit? = findRenderHandle()
        ?.getRenderUnit() as? ZmBaseRenderUnit

    /**
     * Only the first Extension entry is used. If that entry is missing or not a
     * RenderCombine.Handle, the result is null and callers do nothing.
     */
    private fun findRenderHandle(): RenderCombine.Handle? = renderInfoRepository.getRenderInfo(
        RenderUnitType.Extension
    ).firstOrNull() as? RenderCombine.Handle

    private fun getSizeHelper() = sizeHelper.value

    private fun updateShareSourceId() = findRenderHandle()?.let { handle ->
        val shareSourceId = shareState.getShareSourceId()
        LogHelper.e(TAG, "[updateExtensionRelativeShareSourceId] shareSourceId:$shareSourceId")
        handle.setShareSourceId(shareSourceId)
    }

    /**
     * Resizing is skipped entirely while extensions are disabled, even when a unit exists.
     */
    private fun updateUnitSize() {
        val isExtensionEnabled = shareState.isExtensionEnabled()
        if (!isExtensionEnabled) {
            LogHelper.e(TAG, "[updateExtensionUnitSize] ignore")
            return
        }

        val unit = findRenderUnit()
        if (unit != null) {
            LogHelper.e(TAG, "[updateExtensionUnitSize]")

            // Aspect, offset and share size are fed in first; the offset is applied only when the
            // repository has one. applyRenderUnit comes last, once the helper holds all inputs.
            getSizeHelper().apply {
                applyShareAspect(shareState.getShareAspect())
                renderInfoRepository.getUnitOffset()?.let {
                    applyOffset(it)
                }
                applyShareSize(shareState.getShareSize())
                applyRenderUnit(unit)
            }
        } else {
            LogHelper.e(TAG, "[updateExtensionUnitSize] unit is null")
        }
    }

    fun onWaterMarkUnitPositionChanged() {
        LogHelper.info(TAG, "[onWaterMarkUnitPositionChanged]")
        // Watermark moves during a template reload are ignored. onTemplateReloaded redoes the
        // resize once the reload ends.
        if (!shareState.isTemplateReloading()) {
            updateUnitSize()
        }
    }

    fun onShareDataSizeChanged() {
        LogHelper.info(TAG, "[onShareDataSizeChanged]")
        updateShareSourceId()
        updateUnitSize()
    }

    fun onTemplateReloaded() {
        LogHelper.info(TAG, "[onTemplateReloaded]")
        // The flag is cleared first so that watermark events arriving after the reload resize the
        // unit again. The source id is set before the resize, as in onShareDataSizeChanged.
        shareState.setTemplateReloading(false)
        updateShareSourceId()
        updateUnitSize()
    }

    fun onTemplateReloading() {
        LogHelper.info(TAG, "[onTemplateReloading]")
        shareState.setTemplateReloading(true)
    }

    fun onUserZoomShareUnit() {
        LogHelper.info(TAG, "[onUserZoomShareUnit]")
        updateUnitSize()
    }

    /**
     * Only the handle is refreshed. The share source id and unit size are left as they are.
     */
    fun refreshExtension() {
        LogHelper.info(TAG, "[refreshExtension]")
        findRenderHandle()?.refresh()
    }
}
