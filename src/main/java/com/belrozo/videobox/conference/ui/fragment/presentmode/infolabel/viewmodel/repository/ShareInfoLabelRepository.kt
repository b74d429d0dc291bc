/*
 * Turns data source queries into label text for the share info label and tracks the last visible
 * share source and whether it has been received. getCurrentWaitingShareContent and
 * getCurrentShareUserInfoContent share that state. Once a source is seen receiving, the waiting
 * text stops and the sharing text is returned without asking the share API again. This holds until
 * a different source appears and updateLastShareSource resets the flag. Paused text, the screen
 * name and readiness checks go straight to the data source.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.repository

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.remotecontrol.RenderInfo
import us.zoom.meeting.sharesource.data.ShareSourceInfo.NormalShare

class ShareInfoLabelRepository(private val dataSource: ShareInfoLabelDataSource) {

    companion object {
        private const val TAG = "ShareInfoLabelRepository"
    }

    /**
     * Last visible share, compared with !=, so it counts as the same source whenever equals holds.
     */
    private var lastShareSource: NormalShare? = null
    /**
     * True once isReceivingShare reported true for lastShareSource; it is reset only when the
     * source changes.
     */
    private var received: Boolean = false

    fun getCurrentShareUserInfoContent(): String? {
        if (!dataSource.canShowShareUserInfoLabel()) {
            LogHelper.debug(TAG, "[getCurrenShareUserInfoContent] can not show share user info label")
            return null
        }
        // Recording the source before the null check also resets received when the share changes
        // or disappears.
        val shareSource = dataSource.getCurrentNormalShareUser().also {
            updateLastShareSource(it)
        } ?: run {
            LogHelper.debug(TAG, "[getCurrenShareUserInfoContent] no visible normal share source")
            return null
        }
        // Skips the share API call once reception has been seen for this source.
        if (received) {
            return dataSource.getShareUserInfoContent(shareSource).also {
                LogHelper.info(TAG, "[getCurrenShareUserInfoContent] already received, result:$it")
            }
        }
        // Stores the fresh answer; if it is false the method returns null and received stays
        // false, so the next call asks again.
        received = dataSource.isReceivingShare(shareSource).also {
            if (!it) {
                LogHelper.debug(TAG, "[getCurrenShareUserInfoContent] share source not received now")
                return null
            }
        }
        return dataSource.getShareUserInfoContent(shareSource).also {
            LogHelper.debug(TAG, "[getCurrenShareUserInfoContent] just receive, result:$it")
        }
    }

    fun getCurrentPausedShareContent(): String? {
        val shareSource = dataSource.getCurrentNormalShareUser() ?: run {
            LogHelper.debug(TAG, "[getCurrentPausedShareContent] no visible normal share source")
            return null
        }

        if (dataSource.isPausedShare(shareSource)) {
            return dataSource.getPausedInfoContent(shareSource)
        }
        return null
    }

    fun getCurrentWaitingShareContent(): String? {
        val shareSource = dataSource.getCurrentNormalShareUser() ?: run {
            LogHelper.debug(TAG, "[getCurrentWaitingShareContent] no visible normal share source")
            updateLastShareSource(null)
            return null
        }

        // Example: if source A was seen receiving earlier and A is still visible, this returns
        // null at once; a new source B resets received and is checked through the API.
        if (shareSource == lastShareSource && received) {
            LogHelper.debug(TAG, "[getCurrentWaitingShareContent] already received")
            return null
        } else {
            updateLastShareSource(shareSource)
        }

        // Waiting text appears only while the share isn't being received; the stored result also
        // lets getCurrentShareUserInfoContent skip its own check.
        received = dataSource.isReceivingShare(shareSource)
        return if (received) {
            null
        } else {
            dataSource.getWaitingInfoContent(shareSource)
        }
    }

    fun getScreenShareName(): String? {
        val shareSource = dataSource.getCurrentNormalShareUser() ?: run {
            LogHelper.debug(TAG, "[getScreenShareName] no visible normal share source")
            return null
        }
        return dataSource.getUserScreenName(shareSource)
    }

    fun isAttachedShareUnitReady(): Boolean = dataSource.isAttachedShareUnitReady()

    fun isFirstFrameReceived(): Boolean = dataSource.isFirstFrameReceived()

    fun bindActivity(activity: FragmentActivity) {
        dataSource.attachActivity(activity)
    }

    fun setRenderInfo(renderInfo: RenderInfo?) {
        dataSource.updateRenderInfo(renderInfo)
    }

    // A new visible share source resets the received state.
    private fun updateLastShareSource(shareSource: NormalShare?) {
        if (lastShareSource != shareSource) {
            lastShareSource = shareSource
            received = false
        }
    }
}
