/*
 * Holds the latest share-blocked alert state for an activity. Only updateState and clearState
 * change it, because the setter is private, and each of them logs its call.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import androidx.lifecycle.ViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState

class ShareOutPermissionDialogViewModel : ViewModel() {
    var state: ShareOutBlockedAlertState? = null
        private set

    companion object {
        private const val TAG = "ShareOutPermissionDialogViewModel"
    }

    fun updateState(state: ShareOutBlockedAlertState) {
        LogHelper.info(TAG, "[updateState]")
        this.state = state
    }

    fun clearState() {
        LogHelper.info(TAG, "[clearState]")
        state = null
    }
}
