/*
 * Filters incoming I420 intents and, only for status-changed ones, has the repository re-read the
 * alpha-mask flag and store it. Every other intent kind is logged and otherwise ignored.
 */
package com.belrozo.videobox.I420.usecase

import com.belrozo.videobox.I420.intent.I420Intent
import com.belrozo.videobox.I420.repository.I420InfoRepository
import us.zoom.core.helper.LogHelper

class I420SenderUseCase(private val mI420InfoRepository: I420InfoRepository) {

    fun handleStatusIntent(intent: I420Intent) {
        LogHelper.e(TAG, "[handleI420StatusChangedIntent] intent:$intent")
        if (intent is I420Intent.StatusChanged) {
            refreshVideoAlphaMaskStatus()
        }
    }

    private fun refreshVideoAlphaMaskStatus() {
        LogHelper.e(TAG, "[refreshVideoAlphaMaskStatus]")
        mI420InfoRepository.refreshVideoAlphaMaskStatus()
    }

    companion object {
        private const val TAG = "I420SenderUseCase"
    }
}
