/*
 * Gives the share info label its state and text by delegating to ShareInfoLabelRepository. Plain
 * getters pass the repository's answer straight through, and the ones that return text also log
 * it. The refresh and hide methods return cold flows: each does its repository read and emits
 * exactly one data object only when collected, so every collection reads fresh state.
 * setRemoteControl and bindActivity only hand their arguments to the repository.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository.ShareInfoLabelRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.remotecontrol.RenderInfo

class ShareInfoLabelUseCase(private val repository : ShareInfoLabelRepository) {
    companion object {
        private const val TAG = "ShareInfoLabelUseCase"
    }
    /**
     * The label counts as visible only once the repository reports that the first frame has
     * arrived.
     */
    fun isShareLabelVisible() : Boolean {
        return repository.isFirstFrameReceived()
    }
    fun getCurrentPausedShareContent() : String? {
        val ret = repository.getCurrentPausedShareContent()
        LogHelper.info(TAG, "[getCurrentPausedShareContent] result:$ret")
        return ret
    }
    fun getCurrentShareUserInfoContent() : String? {
        val ret = repository.getCurrentShareUserInfoContent()
        LogHelper.info(TAG, "[getCurrenShareUserInfoContent] result:$ret")
        return ret
    }
    /**
     * Screen share counts as active when the repository reports the attached share unit as ready.
     */
    fun isScreenShareActive() : Boolean {
        return repository.isAttachedShareUnitReady()
    }
    fun getScreenShareName() : String? {
        val ret = repository.getScreenShareName()
        LogHelper.info(TAG, "[getScreenShareName] result:$ret")
        return ret
    }

    /**
     * The repository is queried inside the flow builder, so nothing is read until a collector
     * starts, and each new collection queries again.
     */
    fun refreshShareUserInfo() : Flow<ShareUserInfoData> = flow {
        LogHelper.info(TAG, "[refreshShareUserInfo]")
        val ret = repository.getCurrentShareUserInfoContent()
        emit(ShareUserInfoData(ret))
    }

    /**
     * Emits content of null with no repository access, so collectors receive an empty user info
     * value.
     */
    fun hideShareUserInfo() : Flow<ShareUserInfoData> = flow {
        LogHelper.info(TAG, "[hideShareUserInfo]")
        emit(ShareUserInfoData(null))
    }

    fun refreshWaitingInfo() : Flow<WaitingInfoData> = flow {
        LogHelper.info(TAG, "[refreshWaitingInfo]")
        val ret = repository.getCurrentWaitingShareContent()
        emit(WaitingInfoData(ret))
    }
    fun setRemoteControl(remoteControl: RenderInfo?) {
        repository.setRenderInfo(remoteControl)
    }
    fun bindActivity(activity: FragmentActivity) {
        repository.bindActivity(activity)
    }
}
