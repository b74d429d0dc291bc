/*
 * Lets one JoinFlowVideoPreviewListener stand in for many. Each callback goes, with its arguments
 * unchanged, through VideoPreviewSinkDispatcher.forEachListener. Listeners are therefore reached
 * in the order they were added, and the set may change while a callback is in flight.
 */
package us.zoom.component.features.joinflow.videopreview.business

import us.zoom.component.features.joinflow.videopreview.api.JoinFlowVideoPreviewListener

/**
 * Forwards each video preview callback to all listeners of the dispatcher.
 */
class ZmVideoPreviewInterface(private val sinkDispatcher: VideoPreviewSinkDispatcher) : JoinFlowVideoPreviewListener {

    companion object {
        private const val TAG = "ZmVideoPreviewInterface"
    }

    /**
     * The status code is passed on as it is; nothing here checks or maps its value.
     */
    override fun onPreviewStateChanged(status: Int) {
        sinkDispatcher.forEachListener { it.onPreviewStateChanged(status) }
    }

    override fun onPreviewReady() {
        sinkDispatcher.forEachListener { it.onPreviewReady() }
    }

    override fun onVideoStarted() {
        sinkDispatcher.forEachListener { it.onVideoStarted() }
    }

    override fun onVideoStopped() {
        sinkDispatcher.forEachListener { it.onVideoStopped() }
    }

    override fun onDownLoadTempVBStatus(status: Int) {
        sinkDispatcher.forEachListener { it.onDownLoadTempVBStatus(status) }
    }

    override fun onMyVideoRotationChanged(action: Int) {
        sinkDispatcher.forEachListener { it.onMyVideoRotationChanged(action) }
    }

    override fun onVideoError() {
        sinkDispatcher.forEachListener { it.onVideoError() }
    }
}
