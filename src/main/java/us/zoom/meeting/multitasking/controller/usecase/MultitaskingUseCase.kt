/*
 * Wraps a multitasking data source. It forwards layout commands such as reset, resize and
 * animation cancel to the source, and it reads height values and the scene offset back from it.
 * Each call to buildUiState derives the scenes fresh from the offset the source holds at that
 * moment, so nothing is cached between calls.
 */
package us.zoom.meeting.multitasking.controller.usecase

import android.util.Size
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource
import us.zoom.meeting.multitasking.controller.ui.enums.ZmInsideSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.enums.ZmMainSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.state.ZmMultitaskingUiState

/**
 * Multi-tasking UI use case
 */
class MultitaskingUseCase(private val dataStore: MultitaskingDataSource) {
    companion object {
        private const val TAG = "ZmMultitaskingUseCase"
    }

    /**
     * Reads the offset once so that both scenes come from the same pair. The first element maps to
     * the main scene and the second to the inside scene, and a null offset hands null to both
     * converters.
     */
    private fun resolveScenes(): Pair<ZmMainSceneInMultitaskingEnum, ZmInsideSceneInMultitaskingEnum> {
        val offset = dataStore.offset
        val mainScene = ZmMainSceneInMultitaskingEnum.fromPrincipleScene(offset?.first)
        val insideScene = ZmInsideSceneInMultitaskingEnum.fromInsideScene(offset?.second)
        return Pair(mainScene, insideScene)
    }

    fun onContainerShown() {}

    fun onContainerHidden() {}

    fun onContainerExpanded() {}

    fun resetToInitialLayout() {
        LogHelper.d(TAG, "resetToInitialLayout() called")
        dataStore.refresh()
    }

    fun resizeLayout(size: Size) {
        LogHelper.d(TAG, "resizeLayout() called, size = $size")
        dataStore.setPreviewSize(size)
    }

    fun getToolbarHeight(): Int {
        LogHelper.d(TAG, "getToolbarHeight() called")
        return dataStore.mode
    }

    fun onContainerCollapsed() {}

    fun onContentChanged() {}

    fun onSceneChanged() {}

    fun onTitleChanged() {}

    fun cancelLayoutAnimation() {
        LogHelper.d(TAG, "cancelLayoutAnimation() called")
        dataStore.reset()
    }

    fun getContainerHeight(): Int {
        return dataStore.spanCount
    }

    /**
     * Builds the UI state from the current scenes
     */
    fun buildUiState(): ZmMultitaskingUiState {
        // Only the two scene fields are set; content type, title and toolbar visibility keep their
        // defaults (NONE, null, false).
        val (mainScene, insideScene) = resolveScenes()
        return ZmMultitaskingUiState(mainSceneInMultitasking = mainScene, insideSceneInMultitasking = insideScene)
    }
}
