package com.belrozo.videobox.conference.ui.fragment.createbo

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum

/**
 * What the create-breakout-rooms dialog shows around its page: whether it is finished, hidden or
 * shown again, whether web content is loading (the title bar shows then), and whether the rooms
 * exist already (preopen title) or are still to be created (precreate title).
 */
data class ZmBoFragmentStatusItem(
    val isFinish: Boolean = false,
    val isWebLoading: Boolean = false,
    val isCreateBo: Boolean = false,
    private val hideState: ZmBOFragmentHideEnum = ZmBOFragmentHideEnum.DEFAULT
) {
    fun hideFragment(): ZmBOFragmentHideEnum = hideState
}

/**
 * The dialog's status as the page controller holds it: the rooms are created once the controller
 * no longer pre-creates them. Nothing in the controller finishes, hides or web-loads the dialog, so
 * those stay at their defaults.
 */
fun ZmCreateBOPageController.getCreateBoStateFlow(): Flow<ZmBoFragmentStatusItem> =
    snapshotFlow { ZmBoFragmentStatusItem(isCreateBo = !isPreCreating()) }.distinctUntilChanged()
