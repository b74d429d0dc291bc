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
     * Each callback is relayed at once on the calling thread, in the dispatcher's listener order.
     * Arguments pass through unchanged.
     */
    override fun onSettingStatusChanged(settingOption: Int) {
        sinkDispatcher.forEachListener { it.onSettingStatusChanged(settingOption) }
    }

    override fun onPresetAudioStatusChanged() {
        sinkDispatcher.forEachListener { it.onPresetAudioStatusChanged() }
    }

    override fun onPresetVideoStatusChanged() {
        sinkDispatcher.forEachListener { it.onPresetVideoStatusChanged() }
    }

    override fun onGPUInfoObtained() {
        sinkDispatcher.forEachListener { it.onGPUInfoObtained() }
    }

    override fun onDownLoadTempVBStatus(status: Int) {
        sinkDispatcher.forEachListener { it.onDownLoadTempVBStatus(status) }
    }

    override fun onMyVideoRotationChanged(action: Int) {
        sinkDispatcher.forEachListener { it.onMyVideoRotationChanged(action) }
    }

    override fun onCameraListUpdated() {
        sinkDispatcher.forEachListener { it.onCameraListUpdated() }
    }
}
