/*
 * Exposes the video alpha-mask flag and, on request, copies it into the info data source. The flag
 * is read through a delegate built over the status data source; this class only forwards the query
 * and stores the result on refresh.
 */
package com.belrozo.videobox.I420.repository

import com.belrozo.videobox.I420.datasource.I420InfoDataSource
import com.belrozo.videobox.I420.datasource.I420StatusDataSource
import com.belrozo.videobox.I420.helper.I420SenderHelper
import com.belrozo.videobox.I420.helper.I420SenderHelperDelegate
import us.zoom.core.helper.LogHelper

class I420InfoRepository(
    private val mDataSource: I420InfoDataSource,
    private val mI420StatusDataSource: I420StatusDataSource
) : I420SenderHelper {

    /**
     * Built once per repository, over the same status data source given to the constructor.
     */
    private val mInnerI420SenderHelper = I420SenderHelperDelegate(mI420StatusDataSource)

    override fun isVideoAlphaMaskEnabled(): Boolean {
        return mInnerI420SenderHelper.isVideoAlphaMaskEnabled()
    }

    /**
     * The info data source is updated only when this is called, with whatever the delegate reports
     * at that moment.
     */
    fun refreshVideoAlphaMaskStatus() {
        val enable = isVideoAlphaMaskEnabled()
        LogHelper.e(TAG, "[refreshVideoAlphaMaskStatus] enable:$enable")
        mDataSource.updateVideoAlphaMaskStatus(enable)
    }

    companion object {
        private const val TAG = "I420InfoRepository"
    }
}
