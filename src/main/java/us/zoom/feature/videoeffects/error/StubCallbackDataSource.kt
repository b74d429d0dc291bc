/*
 * Implements CallbackDataSource with empty register and unregister methods. No callback is kept,
 * so a registered VideoEffectsCallback is never invoked from here.
 */
package us.zoom.feature.videoeffects.error

import us.zoom.feature.videoeffects.api.CallbackDataSource
import us.zoom.feature.videoeffects.api.VideoEffectsCallback

internal class StubCallbackDataSource : CallbackDataSource {

    companion object {
        const val NONE = 0
        private const val DATA_SOURCE_NAME = "FakeCallbackDataSource"
    }

    override fun registerVECallback(callback: VideoEffectsCallback) {
    }

    override fun unregisterVECallback(callback: VideoEffectsCallback) {
    }

}
