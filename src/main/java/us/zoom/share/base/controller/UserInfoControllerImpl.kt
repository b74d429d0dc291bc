/*
 * Answers user and share queries for a conference instance type by forwarding to the share API
 * from the injected provider. Each call logs its inputs and result at error level, and returns
 * zero when the API or a sub-API is missing.
 */
package us.zoom.share.base.controller

import us.zoom.core.helper.LogHelper
import us.zoom.share.base.api.ShareApi
import us.zoom.share.base.common.ShareApiProvider

internal class UserInfoControllerImpl(
    private val context: ShareApiProvider
) : ShareSessionInfo, ShareApiProvider {

    companion object {
        private const val TAG = "UserInfoControllerImpl"
    }

    override fun getSelfNodeId(confInstType: Int): Long {
        // The result is the share time API's getShareDuration value for this instance type. It is
        // null, and becomes 0L, if any link in the chain is absent.
        val result = getApi()?.getShareTimeApi()?.getShareDuration(confInstType)
        LogHelper.e(TAG, "[getSelfNodeId] confInstType:" + confInstType + ", result:" + result)
        return result ?: 0L
    }

    /**
     * Reads the provider on every call rather than caching it, so each query sees whatever API the
     * provider currently holds.
     */
    override fun getApi(): ShareApi? {
        return context.getApi()
    }


    override fun getUserNodeIdByShareSourceId(confInstType: Int, shareSourceId: Long): Int {
        // Returns the native share API's getShareSourceState for the pair, or 0 when unavailable.
        val result = getApi()?.getNativeShareApi()?.getShareSourceState(confInstType, shareSourceId)
        LogHelper.e(TAG, "[getUserNodeIdByShareSourceId] confInstType:" + confInstType + ", shareSourceId:" + shareSourceId + ", result:" + result)
        return result ?: 0
    }

}
