/*
 * Supplies the multitasking data source as a ConfMultitaskingDataSource, built on the first
 * getDataSource call and reused afterwards.
 */
package com.belrozo.videobox.multitasking

import com.belrozo.videobox.multitasking.data.ConfMultitaskingDataSource
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.multitasking.controller.api.MultitaskingApi
import us.zoom.meeting.multitasking.controller.data.MultitaskingDataSource

class ZmConfMultitaskingAPI : MultitaskingApi {

    /**
     * NONE uses no locking, so two threads making the first call at once may each build an
     * instance.
     */
    private val multitaskingDataSource: Lazy<MultitaskingDataSource> = lazy(LazyThreadSafetyMode.NONE) {
        ConfMultitaskingDataSource()
    }

    init {
        LogHelper.i(TAG, "multitaskingDataSource called", *arrayOf())
    }

    override fun getDataSource(): MultitaskingDataSource {
        return multitaskingDataSource.value
    }

    companion object {
        private const val TAG = "ZmConfMultitaskingAPI"
    }
}
