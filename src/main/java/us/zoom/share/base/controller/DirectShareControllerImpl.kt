/*
 * Answers direct-share questions and stops sharing through the status part of the share API from
 * the delegated provider. When api is null, both queries return false and the sync does nothing.
 * Otherwise each result is logged and returned unchanged.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.common.ShareApiProvider

class DirectShareControllerImpl(
    shareApiProvider: ShareApiProvider,
) : ShareApiProvider by shareApiProvider,
    DirectShareController {
    companion object {
        private const val TAG = "DirectShareControllerImpl"
    }
    override fun isDirectShareClientInConfContext(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[isDirectShareClientInConfContext] api is null")
            return false
        }
        // The also/let chain logs the value and then returns it from the function, which is the
        // same as returning isShareStarting() directly.
        api.statusApi.isShareStarting()
            .also { LogHelper.info(TAG, "[isDirectShareClientInConfContext] result:$it") }
            .let { return it }
    }

    override fun syncDirectShareClientStatus() {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[syncDirectShareClientStatus] api is null")
            return
        }
        LogHelper.info(TAG, "[syncDirectShareClientStatus]")
        // Syncing the client status consists only of asking the status API to stop the share.
        api.statusApi.stopShare()
    }

    override fun isDirectShareClient(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[isDirectShareClient] api is null")
            return false
        }
        api.statusApi.isDirectShareClient()
            .also { LogHelper.info(TAG, "[isDirectShareClient] result:$it") }
            .let { return it }
    }
}
