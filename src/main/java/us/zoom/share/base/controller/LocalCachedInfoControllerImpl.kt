/*
 * Keeps share selection state in memory and never touches the API. It holds one local share status
 * for the main view and one for picture-in-picture, plus a selected pair, a pending pair and a
 * pending flag. Setters overwrite the fields and getters read them directly, so the values start
 * as Idle, null and false and change only through this object's setters.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.data.LocalShareStatus

class LocalCachedInfoControllerImpl : ShareSelection {
    companion object {
        private const val TAG = "LocalCachedInfoControllerImpl"
    }

    private var primaryCachedPair: Pair<*, *>? = null
    private var pipCachedPair: Pair<*, *>? = null
    private var cachedFlag: Boolean = false

    private var cachedMainStatus: LocalShareStatus = LocalShareStatus.Idle
    private var cachedPipStatus: LocalShareStatus = LocalShareStatus.Idle

    override fun setShareData(status: LocalShareStatus, isPip: Boolean) {
        LogHelper.info(TAG, "[updateCachedLocalShareStatus] status:${status}, isPip:${isPip}")
        if (isPip) {
            cachedPipStatus = status
        } else {
            cachedMainStatus = status
        }
    }

    override fun isPending(): Boolean {
        return cachedFlag
    }

    /**
     * The pending pair is stored in pipCachedPair, apart from the selected pair in
     * primaryCachedPair. setPending changes neither pair.
     */
    override fun getPendingPair(): Pair<*, *>? {
        return pipCachedPair
    }

    override fun setPending(enable: Boolean) {
        cachedFlag = enable
    }

    override fun setPendingPair(pair: Pair<*, *>?) {
        pipCachedPair = pair
    }

    override fun setSelectedPair(pair: Pair<*, *>?) {
        primaryCachedPair = pair
    }

    override fun getSelectedPair(): Pair<*, *>? {
        return primaryCachedPair
    }

    override fun getShareData(isPip: Boolean): LocalShareStatus {
        return (if (isPip) cachedPipStatus else cachedMainStatus).also {
            LogHelper.info(TAG, "[getMatchedCachedLocalShareStatus] isPip:${isPip}, result:$it")
        }
    }
}
