/*
 * Exposes the picture-in-picture data source and action controller, each created on first request
 * and then returned as the same instance.
 */
package us.zoom.component.businessline.meeting.feature.pip

import unnamed.ConfPipApi
import unnamed.PipActionController
import unnamed.PipDataSource

class ZmConfPipAPI : ConfPipApi {
    /**
     * NONE mode does no locking, so two threads asking at once could each build an instance.
     */
    private val pipDataSource by lazy(mode = LazyThreadSafetyMode.NONE) {
        PipMediaControl()
    }

    private val pipActionController by lazy(mode = LazyThreadSafetyMode.NONE) {
        PipStateListener()
    }

    override fun getPipDataSource(): PipDataSource {
        return pipDataSource
    }

    override fun getPipActionController(): PipActionController {
        return pipActionController
    }

    companion object {
        private const val TAG = "ZmConfPipAPI"
    }
}
