/*
 * Holds the multitasking container's display state, defaulting to hidden when none is given.
 */
package us.zoom.meeting.multitasking.controller.ui.state

import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

data class ZmMultitaskingContainerUiState(
    val containerState: ZmMultitaskingContainerStateEnum = ZmMultitaskingContainerStateEnum.HIDDEN
)
