package us.zoom.meeting.multitasking.controller.ui.state

import us.zoom.meeting.multitasking.controller.ui.enums.ZmInsideSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.enums.ZmMainSceneInMultitaskingEnum
import us.zoom.meeting.multitasking.controller.ui.enums.ZmMultitaskingContentTypeEnum

/**
 * Multi-tasking UI state
 */
data class ZmMultitaskingUiState(
    val containerContentType: ZmMultitaskingContentTypeEnum = ZmMultitaskingContentTypeEnum.NONE,
    val mainSceneInMultitasking: ZmMainSceneInMultitaskingEnum = ZmMainSceneInMultitaskingEnum.NONE,
    val insideSceneInMultitasking: ZmInsideSceneInMultitaskingEnum = ZmInsideSceneInMultitaskingEnum.NONE,
    val titleInMultitasking: ZmMultitaskingContentTitleUiState? = null,
    val toolbarVisibility: Boolean = false,
)
